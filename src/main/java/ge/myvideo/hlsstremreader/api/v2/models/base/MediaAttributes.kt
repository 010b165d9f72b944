/*
 * Parcelable holder for a media file's extension, original name, timestamps and mime type, all
 * kept as strings. The five fields are written and read as plain strings in declaration order,
 * with no nested objects.
 */
package ge.myvideo.hlsstremreader.api.v2.models.base

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor and the object
 * can be built without supplying any field.
 */
data class MediaAttributes(
    @SerializedName("extension")
    var extension: String = "",
    @SerializedName("originalName")
    var originalName: String = "",
    @SerializedName("createdAt")
    var createdAt: String = "",
    @SerializedName("updatedAt")
    var updatedAt: String = "",
    @SerializedName("mime")
    var mime: String = ""
) : Parcelable {

    /**
     * Reads must follow writeToParcel's order: extension, originalName, createdAt, updatedAt,
     * mime. Swapping two reads would silently swap those two values.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun toString(): String {
        return "MediaAttributes(extension='$extension', originalName='$originalName', createdAt='$createdAt', " +
            "updatedAt='$updatedAt', mime='$mime')"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(extension)
        writeString(originalName)
        writeString(createdAt)
        writeString(updatedAt)
        writeString(mime)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaAttributes> = object : Parcelable.Creator<MediaAttributes> {
            override fun createFromParcel(source: Parcel): MediaAttributes =
                MediaAttributes(source)

            override fun newArray(size: Int): Array<MediaAttributes?> = arrayOfNulls(size)
        }
    }
}
