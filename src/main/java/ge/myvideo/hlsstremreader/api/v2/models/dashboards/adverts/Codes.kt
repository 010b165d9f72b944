/*
 * Holds the list of ad codes for a zone and moves it through a Parcel as a typed list.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts

import android.os.Parcel
import android.os.Parcelable

class Codes(
    val data: List<AdCode>
) : Parcelable {
    /**
     * createTypedArrayList uses AdCode.CREATOR directly, so it must be paired with writeTypedList,
     * which writes each element without its class name.
     */
    constructor(source: Parcel) : this(
        source.createTypedArrayList(AdCode.CREATOR)
    )

    override fun toString(): String {
        return "Codes(data=$data)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(data)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Codes> = object : Parcelable.Creator<Codes> {
            override fun createFromParcel(source: Parcel): Codes = Codes(source)
            override fun newArray(size: Int): Array<Codes?> = arrayOfNulls(size)
        }
    }
}
