/*
 * Wraps the Codes of an ad zone so it can travel in a Parcel. writeToParcel stores it as a nested
 * Parcelable, and the secondary constructor, reached through CREATOR, reads it back.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts

import android.os.Parcel
import android.os.Parcelable

class AdsZoneRelationships(
    val codes: Codes
) : Parcelable {
    /**
     * Passes the class loader of Codes so the nested object's creator can be resolved when the
     * parcel is read.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<Codes>(Codes::class.java.classLoader)
    )

    override fun toString(): String {
        return "AdsZoneRelationships(codes=$codes)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(codes, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdsZoneRelationships> = object : Parcelable.Creator<AdsZoneRelationships> {
            override fun createFromParcel(source: Parcel): AdsZoneRelationships = AdsZoneRelationships(source)
            override fun newArray(size: Int): Array<AdsZoneRelationships?> = arrayOfNulls(size)
        }
    }
}
