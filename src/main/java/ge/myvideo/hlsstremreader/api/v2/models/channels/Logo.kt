/*
 * Wraps the Media of a channel logo, taken from the JSON key "data", so that it can pass through a
 * Parcel.
 */
package ge.myvideo.hlsstremreader.api.v2.models.channels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ge.myvideo.hlsstremreader.api.v2.models.base.Media

data class Logo(
    @SerializedName("data")
    var data: Media
):Parcelable{
    /**
     * Mirrors writeToParcel: it reads one nested Parcelable, the Media.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<Media>(Media::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, 0)
    }

    override fun describeContents() = 0


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Logo> = object : Parcelable.Creator<Logo> {
            override fun createFromParcel(source: Parcel): Logo = Logo(source)
            override fun newArray(size: Int): Array<Logo?> = arrayOfNulls(size)
        }
    }
}
