/*
 * Carries a section's display attributes from JSON and across Parcels. Gson fills rawTitle from
 * the "title" key, while the public title adds a "#" for pinned hashtags. The parcel constructor
 * must read the fields in exactly the order writeToParcel writes them.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.main

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DashboardSectionAttrs(
    title: String,
    val items_to_display: Int,
    val total_elements: Int,
    val data_type: DataType,
    val data_template: DataTemplate?
) : Parcelable {
    // Title as received, without the hashtag prefix
    @SerializedName("title")
    private val rawTitle: String = title

    /**
     * Enums come back by ordinal, so constant order must match between writer and reader; a null
     * template read from the parcel stays null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readInt(),
        source.readInt(),
        DataType.values()[source.readInt()],
        source.readValue(Int::class.java.classLoader).let { if (it != null) DataTemplate.values()[it as Int] else null }
    )

    /**
     * For example, rawTitle "news" with the pinnedHashtags template reads as "#news"; other
     * templates return rawTitle unchanged.
     */
    val title: String
        get() = if(data_template == DataTemplate.pinnedHashtags)"#$rawTitle" else rawTitle

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardSectionAttrs> = object : Parcelable.Creator<DashboardSectionAttrs> {
            override fun createFromParcel(source: Parcel): DashboardSectionAttrs {
                return DashboardSectionAttrs(source)
            }

            override fun newArray(size: Int): Array<DashboardSectionAttrs?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        return "DashboardSectionAttrs(title='${title}', items_to_display=$items_to_display, total_elements=$total_elements, data_type=$data_type, data_template=$data_template)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The unprefixed rawTitle is written, so a restored object does not gain a second "#".
        dest.writeString(rawTitle)
        dest.writeInt(items_to_display)
        dest.writeInt(total_elements)
        dest.writeInt(data_type.ordinal)
        // writeValue lets a null template survive the round trip; an ordinal of 9 reads back as
        // pinnedHashtags.
        dest.writeValue(data_template?.ordinal)
    }
}
