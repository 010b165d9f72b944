/*
 * Carries one size label and its image URL, which Gson reads from the "size" and "url" keys, and
 * writes them to a Parcel as two plain strings.
 */
package ge.myvideo.hlsstremreader.api.v2.models.base

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MediaSizeAttributes(
    @SerializedName("size")
    var size: String?,

    @SerializedName("url")
    var url: String?  // The image URL for this dimension
) : Parcelable {
    /**
     * Both fields are strings, so only their order tells them apart. The first read is size and
     * the second is url, matching writeToParcel, and a mismatch would swap them silently without
     * any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(size)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaSizeAttributes> {
            override fun createFromParcel(parcel: Parcel): MediaSizeAttributes {
                return MediaSizeAttributes(parcel)
            }

            override fun newArray(size: Int): Array<MediaSizeAttributes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
