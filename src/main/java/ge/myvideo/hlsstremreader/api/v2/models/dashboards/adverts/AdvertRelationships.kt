/*
 * Carries the AdsZones linked to an advert section through a Parcel. writeToParcel nests it as a
 * Parcelable, and CREATOR rebuilds it through the secondary constructor.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts

import android.os.Parcel
import android.os.Parcelable

class AdvertRelationships(
    val items: AdsZones
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readParcelable<AdsZones>(AdsZones::class.java.classLoader)
    )

    /**
     * Passes flags of 0, so the caller's flags are not forwarded to the nested AdsZones.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(items, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvertRelationships> = object : Parcelable.Creator<AdvertRelationships> {
            override fun createFromParcel(source: Parcel): AdvertRelationships = AdvertRelationships(source)
            override fun newArray(size: Int): Array<AdvertRelationships?> = arrayOfNulls(size)
        }
    }
}
