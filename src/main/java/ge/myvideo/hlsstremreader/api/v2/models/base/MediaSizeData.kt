/*
 * Groups the image variants a response lists under the keys "100x80", "100x100" and "original".
 * Each is a MediaSize that stays null if Gson finds no value for it. Parcelling writes the three
 * nested objects in a fixed order, and the constructor reads them back in that same order.
 */
package ge.myvideo.hlsstremreader.api.v2.models.base

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MediaSizeData(
    @SerializedName("100x80")
    var s100x80: MediaSize?,

    @SerializedName("100x100")
    var s100x100: MediaSize?,

    @SerializedName("original")
    var original: MediaSize?
) : Parcelable {
    /**
     * Each read restores one field, in the order s100x80, s100x100, original used by
     * writeToParcel, and a null written there reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(MediaSize::class.java.classLoader),
        parcel.readParcelable(MediaSize::class.java.classLoader),
        parcel.readParcelable(MediaSize::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(s100x80, 0)
        parcel.writeParcelable(s100x100, 0)
        parcel.writeParcelable(original, 0)

    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaSizeData> {
            override fun createFromParcel(parcel: Parcel): MediaSizeData {
                return MediaSizeData(parcel)
            }

            override fun newArray(size: Int): Array<MediaSizeData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
