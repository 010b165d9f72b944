/*
 * Wraps a ThumbSprite under the JSON key "data" and parcels it as one nested Parcelable, so the
 * sprite's own write and read order decides the layout.
 */
package ge.myvideo.hlsstremreader.api.v2.models.channels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StreamThumbs(

    @SerializedName("data")
    var data: ThumbSprite
):Parcelable{
    constructor(source: Parcel) : this(
        source.readParcelable<ThumbSprite>(ThumbSprite::class.java.classLoader)
    )

    /**
     * Writes the sprite's class name plus its contents. The constructor reads them back with
     * ThumbSprite's class loader.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, 0)
    }

    override fun describeContents() = 0


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamThumbs> = object : Parcelable.Creator<StreamThumbs> {
            override fun createFromParcel(source: Parcel): StreamThumbs = StreamThumbs(source)
            override fun newArray(size: Int): Array<StreamThumbs?> = arrayOfNulls(size)
        }
    }
}
