/*
 * A program that comes with its channel relationship, as in search results. It parcels type, id,
 * attributes and relationships in that order, and extractProgram turns it into a plain Program.
 */
package ge.myvideo.hlsstremreader.api.v2.models.epg

import android.os.Parcel
import android.os.Parcelable

import ge.myvideo.hlsstremreader.api.v2.models.BaseModel

class ProgramWithChannelRelationship(
        type: String,
        id: String,
        val attributes: ProgramAttrs,
        val relationships: ProgramRelationships
) : BaseModel(type, id), Parcelable {

    /**
     * Prints only the attributes under the label Program, leaving out id, type and relationships.
     */
    override fun toString(): String {
        return "Program(attributes=$attributes)"
    }

    /**
     * Drops the relationships and builds a new Program that shares the same attributes instance.
     */
    fun extractProgram(): Program {
        return Program(
                type,
                id,
                attributes
        )
    }

    /**
     * The read order must mirror writeToParcel below.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readParcelable<ProgramAttrs>(ProgramAttrs::class.java.classLoader),
            source.readParcelable<ProgramRelationships>(ProgramRelationships::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(id)
        dest.writeParcelable(attributes, 0)
        dest.writeParcelable(relationships, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgramWithChannelRelationship> = object : Parcelable.Creator<ProgramWithChannelRelationship> {
            override fun createFromParcel(source: Parcel): ProgramWithChannelRelationship = ProgramWithChannelRelationship(source)
            override fun newArray(size: Int): Array<ProgramWithChannelRelationship?> = arrayOfNulls(size)
        }
    }
}
