/*
 * Parcelable holder for one media item, so it can be passed between Android components. It has an
 * id plus optional attributes and relationships. writeToParcel writes id, then attributes, then
 * relationships, and the Parcel constructor reads them back in that same order. CREATOR is what
 * Android calls to rebuild the object.
 */
package ge.myvideo.hlsstremreader.api.v2.models.base

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Media(

    @SerializedName("id")
    var id: String?,

    @SerializedName("attributes")
    var attributes: MediaAttributes?,

    @SerializedName("relationships")
    var relationships: MediaRelationships?
) : Parcelable {

    /**
     * Each nested object is read with its own class's loader, which readParcelable needs in order
     * to resolve the class name stored before it.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readParcelable<MediaAttributes>(MediaAttributes::class.java.classLoader),
        source.readParcelable<MediaRelationships>(MediaRelationships::class.java.classLoader)
    )

    override fun toString(): String {
        return "Media(id='$id', attributes=$attributes, relationships=$relationships)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeParcelable(attributes, 0)
        writeParcelable(relationships, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Media> = object : Parcelable.Creator<Media> {
            override fun createFromParcel(source: Parcel): Media =
                Media(source)

            override fun newArray(size: Int): Array<Media?> = arrayOfNulls(size)
        }
    }
}
