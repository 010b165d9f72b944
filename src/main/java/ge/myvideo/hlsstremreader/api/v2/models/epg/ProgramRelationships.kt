/*
 * Parcelable wrapper for a program's optional channel link, used by
 * ProgramWithChannelRelationship. A null channel is written by writeParcelable as a null marker
 * and read back as null.
 */
package ge.myvideo.hlsstremreader.api.v2.models.epg

import android.os.Parcel
import android.os.Parcelable

class ProgramRelationships(
        val channel: ProgramRelationshipsChannel?
) : Parcelable {

    /**
     * Channel's class loader lets readParcelable find the nested type's CREATOR.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<ProgramRelationshipsChannel>(ProgramRelationshipsChannel::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(channel, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgramRelationships> = object : Parcelable.Creator<ProgramRelationships> {
            override fun createFromParcel(source: Parcel): ProgramRelationships = ProgramRelationships(source)
            override fun newArray(size: Int): Array<ProgramRelationships?> = arrayOfNulls(size)
        }
    }
}
