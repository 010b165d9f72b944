/*
 * Holds one EPG program as a type and id plus a ProgramAttrs payload, and lets it pass between
 * Android components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them: type, id, then attributes.
 */
package ge.myvideo.hlsstremreader.api.v2.models.epg

import android.os.Parcel
import android.os.Parcelable

import ge.myvideo.hlsstremreader.api.v2.models.BaseModel

class Program(
        type: String,
        id: String,
        val attributes: ProgramAttrs
) : BaseModel(type, id), Parcelable {

    /**
     * Leaves out type; the attributes print through ProgramAttrs' own multi-line toString.
     */
    override fun toString(): String {
        return "Program(id=$id, attributes=$attributes)"
    }

    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readParcelable<ProgramAttrs>(ProgramAttrs::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(id)
        dest.writeParcelable(attributes, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Program> = object : Parcelable.Creator<Program> {
            override fun createFromParcel(source: Parcel): Program = Program(source)
            override fun newArray(size: Int): Array<Program?> = arrayOfNulls(size)
        }
    }
}
