/*
 * Parcelable holder for a provider's name, type, status and app id, all four stored as non-null
 * strings.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts

import android.os.Parcel
import android.os.Parcelable

class AdProviderAttributes(val name: String, val type: String, val status: String, val appId: String) : Parcelable {
    override fun toString(): String {
        return "AdProviderAttributes(name='$name', type='$type', status='$status', appId='$appId')"
    }

    /**
     * Reads the four strings in the exact order writeToParcel writes them; swapping either side
     * silently exchanges fields, and a null string throws through the !! assertions.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
    )

    override fun describeContents() = 0

    /**
     * Must stay in step with the parcel constructor above.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(type)
        writeString(status)
        writeString(appId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdProviderAttributes> = object : Parcelable.Creator<AdProviderAttributes> {
            override fun createFromParcel(source: Parcel): AdProviderAttributes = AdProviderAttributes(source)
            override fun newArray(size: Int): Array<AdProviderAttributes?> = arrayOfNulls(size)
        }
    }
}
