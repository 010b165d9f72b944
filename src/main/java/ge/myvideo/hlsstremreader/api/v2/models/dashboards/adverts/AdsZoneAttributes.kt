/*
 * Carries the descriptive fields of an ad zone and lets Android pass it between components inside
 * a Parcel. The secondary constructor and writeToParcel must list the fields in the same sequence,
 * and CREATOR sends unparcelling back into that constructor.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts

import android.os.Parcel
import android.os.Parcelable

class AdsZoneAttributes(
    val name: String,
    val platform: String,
    val type: String,
    val status: String,
    val contentProvider: String,
    val contentType: String,
    val cooldown: Int
) : Parcelable {
    /**
     * Reads six strings and then one int, matching writeToParcel. A Parcel stores no field names,
     * so reordering either side puts every later value into the wrong property.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt()
    )

    override fun toString(): String {
        return "AdsZoneAttributes(name='$name', platform='$platform', type='$type', contentProvider='$contentProvider', contentType='$contentType', cooldown=$cooldown)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(platform)
        writeString(type)
        writeString(status)
        writeString(contentProvider)
        writeString(contentType)
        writeInt(cooldown)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdsZoneAttributes> = object : Parcelable.Creator<AdsZoneAttributes> {
            override fun createFromParcel(source: Parcel): AdsZoneAttributes = AdsZoneAttributes(source)
            override fun newArray(size: Int): Array<AdsZoneAttributes?> = arrayOfNulls(size)
        }
    }
}
