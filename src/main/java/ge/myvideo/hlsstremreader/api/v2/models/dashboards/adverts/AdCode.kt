/*
 * Parcelable ad code made of a type string plus nested attributes and relationships, each written
 * as its own parcelable so the whole tree can be passed through an Android Parcel.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts

import android.os.Parcel
import android.os.Parcelable

class AdCode(
        val type: String,
        val attributes: AdCodeAttributes,
        val relationships: AdCodeRelationships) : Parcelable {
    override fun toString(): String {
        return "AdCode(type='$type', attributes=$attributes, relationships=$relationships)"
    }

    /**
     * Reads fields in the same order writeToParcel writes them; any null read throws through the
     * !! assertions.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readParcelable<AdCodeAttributes>(AdCodeAttributes::class.java.classLoader)!!,
            source.readParcelable<AdCodeRelationships>(AdCodeRelationships::class.java.classLoader)!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        // writeParcelable stores the class name before the content, which readParcelable resolves
        // through the given class loader.
        writeParcelable(attributes, 0)
        writeParcelable(relationships, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdCode> = object : Parcelable.Creator<AdCode> {
            override fun createFromParcel(source: Parcel): AdCode = AdCode(source)
            override fun newArray(size: Int): Array<AdCode?> = arrayOfNulls(size)
        }
    }
}
