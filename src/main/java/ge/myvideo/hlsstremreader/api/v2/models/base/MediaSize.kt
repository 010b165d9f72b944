/*
 * Pairs an image-size entry's id with its attributes, which Gson fills from the "id" and
 * "attributes" keys. Both are flattened into a Parcel so the pair can pass between Android
 * components: the id string goes first, then the nested MediaSizeAttributes.
 */
package ge.myvideo.hlsstremreader.api.v2.models.base

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MediaSize(
    @SerializedName("id")
    var id: String?,

    @SerializedName("attributes")
    var attributes: MediaSizeAttributes?
) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes, so swapping the two steps on only one
     * side would misread the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(MediaSizeAttributes::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(attributes, 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaSize> {
            override fun createFromParcel(parcel: Parcel): MediaSize {
                return MediaSize(parcel)
            }

            override fun newArray(size: Int): Array<MediaSize?> {
                return arrayOfNulls(size)
            }
        }
    }
}
