/*
 * Holds one channel's id, attributes and relationships and lets it travel through an Android
 * Parcel. writeToParcel writes the id, then attributes and relationships as nested Parcelables,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package ge.myvideo.hlsstremreader.api.v2.models.channels

import android.os.Parcel
import android.os.Parcelable

import ge.myvideo.hlsstremreader.core.extensions.ensurePrefix

data class Channel(
    var id: String,
    var attributes: ChannelAttributes,
    var relationships: ChannelRelationships
) : Parcelable {
    /**
     * Follows the nullable chain from the logo down to the 100x100 size's url; ensurePrefix runs
     * only on a present url, and a null anywhere yields an empty string.
     */
    val logoUrl: String get() = this.relationships.logo.data.relationships?.sizes?.data?.s100x100?.attributes?.url?.ensurePrefix().orEmpty()

    override fun toString(): String {
        return "Channel(id='$id', attributes=$attributes, relationships=$relationships)"
    }

    /**
     * Each value is forced with !!, so a null read throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable<ChannelAttributes>(ChannelAttributes::class.java.classLoader)!!,
        parcel.readParcelable<ChannelRelationships>(ChannelRelationships::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(attributes, 0)
        parcel.writeParcelable(relationships, 0)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object {

        const val TYPE_TV = "tv"
        const val TYPE_RADIO = "radio"

        @JvmField
        val CREATOR: Parcelable.Creator<Channel> = object : Parcelable.Creator<Channel> {
            override fun createFromParcel(parcel: Parcel): Channel {
                return Channel(parcel)
            }

            override fun newArray(size: Int): Array<Channel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
