/*
 * Parcelable attributes of one ad code: four required strings, optional width and height, and an
 * enabled check on status.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts

import android.os.Parcel
import android.os.Parcelable

class AdCodeAttributes(
        val providerId: String,
        val type: String,
        val status: String,
        val code: String,
        val width: Int? = 0,
        val height: Int? = 0) : Parcelable {

    /**
     * Exact, case-sensitive match: status "enabled" gives true, while "Enabled" or "disabled" give
     * false.
     */
    fun isEnabled() = status == "enabled"

    override fun toString(): String {
        return "AdCodeAttributes(providerId='$providerId', type='$type', status='$status', code='$code', width=$width, height=$height)"
    }

    /**
     * Order must mirror writeToParcel; width and height use readValue, so a null written by
     * writeValue comes back null, not 0.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(providerId)
        writeString(type)
        writeString(status)
        writeString(code)
        writeValue(width)
        writeValue(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdCodeAttributes> = object : Parcelable.Creator<AdCodeAttributes> {
            override fun createFromParcel(source: Parcel): AdCodeAttributes = AdCodeAttributes(source)
            override fun newArray(size: Int): Array<AdCodeAttributes?> = arrayOfNulls(size)
        }
    }
}
