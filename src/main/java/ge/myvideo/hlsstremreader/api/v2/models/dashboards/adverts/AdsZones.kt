/*
 * Holds a list of ad zones and parcels them with writeList and readList. firstCode gives a
 * shortcut into the nested code data.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts

import android.os.Parcel
import android.os.Parcelable

class AdsZones(
    val data: List<AdsZone>
) : Parcelable {
    constructor(source: Parcel) : this(
        ArrayList<AdsZone>().apply {
            source.readList(this, AdsZone::class.java.classLoader)
        }
    )

    /**
     * Follows the first zone to its first code. Any empty list or null link along the way yields
     * null; for example, an empty data list returns null without reaching codes.
     */
    val firstCode get() = data.firstOrNull()?.relationships?.codes?.data?.firstOrNull()?.attributes?.code

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeList(data)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdsZones> = object : Parcelable.Creator<AdsZones> {
            override fun createFromParcel(source: Parcel): AdsZones = AdsZones(source)
            override fun newArray(size: Int): Array<AdsZones?> = arrayOfNulls(size)
        }
    }
}
