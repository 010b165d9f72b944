/*
 * Parcelable ad zone: a type string with nested attributes and relationships, plus a status-based
 * enabled flag.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts

import android.os.Parcel
import android.os.Parcelable

class AdsZone(val type: String, val attributes: AdsZoneAttributes, val relationships: AdsZoneRelationships) : Parcelable {
    /**
     * Recomputed on each access; true only for an exact, case-sensitive status of "enabled".
     */
    val isEnabled get() = attributes.status == "enabled"

    override fun toString(): String {
        return "AdsZone(type='$type', attributes=$attributes, relationships=$relationships)"
    }

    /**
     * Order must mirror writeToParcel (type, attributes, relationships); a null read throws
     * through the !! assertions.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readParcelable<AdsZoneAttributes>(AdsZoneAttributes::class.java.classLoader)!!,
            source.readParcelable<AdsZoneRelationships>(AdsZoneRelationships::class.java.classLoader)!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        // Nested objects carry their class names so readParcelable can restore them with the given
        // class loader.
        writeParcelable(attributes, 0)
        writeParcelable(relationships, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdsZone> = object : Parcelable.Creator<AdsZone> {
            override fun createFromParcel(source: Parcel): AdsZone = AdsZone(source)
            override fun newArray(size: Int): Array<AdsZone?> = arrayOfNulls(size)
        }
    }
}
