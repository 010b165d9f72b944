/*
 * Holds the "data" object of a JSON relationship that lists image sizes, filled in by Gson, and
 * lets it travel between Android components as a Parcelable. The nested MediaSizeData does its own
 * parcelling, one level down.
 */
package ge.myvideo.hlsstremreader.api.v2.models.base

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// Kotlin data class with Parcelable support
data class MediaRelationshipsSizes(
    @SerializedName("data")
    var data: MediaSizeData?
) : Parcelable {
    /**
     * Rebuilds the object by reading back the single nested value that writeToParcel wrote, so a
     * null data written there comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(MediaSizeData::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, 0)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaRelationshipsSizes> {
            override fun createFromParcel(parcel: Parcel): MediaRelationshipsSizes {
                return MediaRelationshipsSizes(parcel)
            }

            override fun newArray(size: Int): Array<MediaRelationshipsSizes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
