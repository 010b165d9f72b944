/*
 * Groups the objects attached to a channel (logo, thumbnail sprite, current program and advert
 * zones) and lets the group travel through an Android Parcel. With no @SerializedName here, Gson
 * maps these fields by their own names. Each nested object is flattened by its own Parcelable
 * code.
 */
package ge.myvideo.hlsstremreader.api.v2.models.channels

import android.os.Parcel
import android.os.Parcelable

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts.AdsZones

data class ChannelRelationships(
    val logo: Logo,
    val thumbs: StreamThumbs?,
    val currentProgram: CurrentProgram?,
    val advert: AdsZones?
): Parcelable{
    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null written for an
     * optional field comes back as null, so unset thumbs, program or advert survive the round
     * trip.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<Logo>(Logo::class.java.classLoader),
        source.readParcelable<StreamThumbs>(StreamThumbs::class.java.classLoader),
        source.readParcelable<CurrentProgram>(CurrentProgram::class.java.classLoader),
        source.readParcelable<AdsZones>(AdsZones::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(logo, 0)
        dest.writeParcelable(thumbs, 0)
        dest.writeParcelable(currentProgram, 0)
        dest.writeParcelable(advert, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelRelationships> = object : Parcelable.Creator<ChannelRelationships> {
            override fun createFromParcel(source: Parcel): ChannelRelationships = ChannelRelationships(source)
            override fun newArray(size: Int): Array<ChannelRelationships?> = arrayOfNulls(size)
        }
    }
}
