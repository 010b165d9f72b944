/*
 * Parcelable list of AdsZone entries, written and read as one whole list.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts

import android.os.Parcel
import android.os.Parcelable

class AdsDefaults(val data: ArrayList<AdsZone>) : Parcelable {

    /**
     * Fills a fresh ArrayList from the parcel, using the AdsZone class loader so each element can
     * be rebuilt; an empty list round-trips as empty.
     */
    constructor(source: Parcel) : this(
            ArrayList<AdsZone>().apply { source.readList(this, AdsZone::class.java.classLoader) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Each element goes through writeValue, which stores it as a parcelable.
        writeList(data)
    }

    override fun toString(): String {
        return "AdsDefaults(data=$data)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdsDefaults> = object : Parcelable.Creator<AdsDefaults> {
            override fun createFromParcel(source: Parcel): AdsDefaults = AdsDefaults(source)
            override fun newArray(size: Int): Array<AdsDefaults?> = arrayOfNulls(size)
        }
    }
}
