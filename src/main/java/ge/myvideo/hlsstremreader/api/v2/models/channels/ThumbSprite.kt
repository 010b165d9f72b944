/*
 * Describes a thumbnail sprite by its "attributes": a template string plus a width and a height.
 * ThumbSprite parcels its Attributes as a nested Parcelable, while Attributes writes its three
 * primitive fields directly, so that order must match on both sides.
 */
package ge.myvideo.hlsstremreader.api.v2.models.channels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ThumbSprite(

    @SerializedName("attributes")
    val attributes: Attributes
):Parcelable{
    constructor(source: Parcel) : this(
        source.readParcelable<Attributes>(Attributes::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(attributes, 0)
    }

    override fun describeContents() = 0



    data class Attributes(
        @SerializedName("template")
        val template: String,
        @SerializedName("width")
        val width: Int,
        @SerializedName("height")
        val height: Int
    ):Parcelable{
        /**
         * Reads template, width and height in write order. Because width and height are both Int,
         * changing the order on one side would not fail but would swap them: a written 160, 90
         * would be read as width 90.
         */
        constructor(source: Parcel) : this(
            source.readString(),
            source.readInt(),
            source.readInt()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(template)
            dest.writeInt(width)
            dest.writeInt(height)

        }

        override fun describeContents() = 0


        companion object {
            /**
             * Same static-field arrangement as the outer CREATOR. ThumbSprite's constructor
             * reaches this Creator through the Attributes class loader.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<ThumbSprite.Attributes> = object : Parcelable.Creator<ThumbSprite.Attributes> {
                override fun createFromParcel(source: Parcel): ThumbSprite.Attributes = ThumbSprite.Attributes(source)
                override fun newArray(size: Int): Array<ThumbSprite.Attributes?> = arrayOfNulls(size)
            }
        }
    }



    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThumbSprite> = object : Parcelable.Creator<ThumbSprite> {
            override fun createFromParcel(source: Parcel): ThumbSprite = ThumbSprite(source)
            override fun newArray(size: Int): Array<ThumbSprite?> = arrayOfNulls(size)
        }
    }
}
