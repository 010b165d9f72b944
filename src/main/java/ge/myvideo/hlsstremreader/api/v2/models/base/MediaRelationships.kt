/*
 * Parcelable holder for the sizes relationship of a Media item. Media nests it inside its own
 * parcel.
 */
package ge.myvideo.hlsstremreader.api.v2.models.base

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MediaRelationships(

    @SerializedName("sizes")
    var sizes: MediaRelationshipsSizes?
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readParcelable<MediaRelationshipsSizes>(MediaRelationshipsSizes::class.java.classLoader)
    )

    override fun toString(): String {
        return "MediaRelationships(sizes=$sizes)"
    }

    /**
     * writeParcelable stores the class name before the contents, or a null marker when sizes is
     * null, so the constructor can restore either case.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(sizes, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaRelationships> = object : Parcelable.Creator<MediaRelationships> {
            override fun createFromParcel(source: Parcel): MediaRelationships =
                MediaRelationships(source)

            override fun newArray(size: Int): Array<MediaRelationships?> = arrayOfNulls(size)
        }
    }
}
