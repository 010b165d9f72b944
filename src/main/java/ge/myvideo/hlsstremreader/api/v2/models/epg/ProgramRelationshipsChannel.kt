/*
 * Parcelable wrapper around one Channel, forming the data level of a program's channel
 * relationship. The nested Channel is parceled through its own writeToParcel and CREATOR.
 */
package ge.myvideo.hlsstremreader.api.v2.models.epg

import android.os.Parcel
import android.os.Parcelable

import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel

class ProgramRelationshipsChannel(
        val data: Channel
) : Parcelable {

    /**
     * Channel's class loader lets readParcelable resolve the Channel type. The result goes into a
     * non-null parameter.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<Channel>(Channel::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgramRelationshipsChannel> = object : Parcelable.Creator<ProgramRelationshipsChannel> {
            override fun createFromParcel(source: Parcel): ProgramRelationshipsChannel = ProgramRelationshipsChannel(source)
            override fun newArray(size: Int): Array<ProgramRelationshipsChannel?> = arrayOfNulls(size)
        }
    }
}
