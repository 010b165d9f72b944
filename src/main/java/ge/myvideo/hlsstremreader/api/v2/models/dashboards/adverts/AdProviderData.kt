/*
 * Parcelable pair of a type string and its AdProviderAttributes, the data object that AdProvider
 * wraps.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts

import android.os.Parcel
import android.os.Parcelable

class AdProviderData(val type: String, val attributes: AdProviderAttributes) : Parcelable {
    override fun toString(): String {
        return "AdProviderData(type='$type', attributes=$attributes)"
    }

    /**
     * Reads type first, then the nested attributes through their CREATOR; the order matches
     * writeToParcel and any null throws.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readParcelable<AdProviderAttributes>(AdProviderAttributes::class.java.classLoader)!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        // Nested attributes are written with their class name so readParcelable can rebuild them.
        writeParcelable(attributes, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdProviderData> = object : Parcelable.Creator<AdProviderData> {
            override fun createFromParcel(source: Parcel): AdProviderData = AdProviderData(source)
            override fun newArray(size: Int): Array<AdProviderData?> = arrayOfNulls(size)
        }
    }
}
