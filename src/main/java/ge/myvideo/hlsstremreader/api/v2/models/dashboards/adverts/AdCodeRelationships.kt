/*
 * Parcelable wrapper around the single AdProvider an ad code links to, handing its parcel form to
 * that provider.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts

import android.os.Parcel
import android.os.Parcelable

class AdCodeRelationships(val provider: AdProvider) : Parcelable {
    override fun toString(): String {
        return "AdCodeRelationships(provider=$provider)"
    }

    /**
     * Reads the provider written by writeToParcel; a null entry in the parcel throws through the
     * !! assertion.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<AdProvider>(AdProvider::class.java.classLoader)!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Flags 0 means no parent flags are passed down to the provider.
        writeParcelable(provider, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdCodeRelationships> = object : Parcelable.Creator<AdCodeRelationships> {
            override fun createFromParcel(source: Parcel): AdCodeRelationships = AdCodeRelationships(source)
            override fun newArray(size: Int): Array<AdCodeRelationships?> = arrayOfNulls(size)
        }
    }
}
