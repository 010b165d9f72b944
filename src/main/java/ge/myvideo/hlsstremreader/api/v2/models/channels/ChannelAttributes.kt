/*
 * Carries a channel's descriptive and permission fields, filled by Gson from the JSON keys named
 * in @SerializedName, and copies them through an Android Parcel. writeToParcel and the Parcel
 * constructor must list all fourteen fields in the same order and with matching types, because a
 * Parcel is read back by position; adding or moving a field means changing both places together.
 */
package ge.myvideo.hlsstremreader.api.v2.models.channels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChannelAttributes(
    @SerializedName("slug")
    var slug: String,
    @SerializedName("type")
    var type: String,
    @SerializedName("status")
    var status: String,
    @SerializedName("thumbs")
    var thumbs: String?,
    @SerializedName("sort")
    var sort: Int,
    @SerializedName("global")
    var global: String,
    @SerializedName("recordingDuration")
    var recordingDuration: Long,
    @SerializedName("name")
    var name: String,
    @SerializedName("description")
    var description: String?,
    @SerializedName("ratio")
    var ratio: String,
    @SerializedName("allowed")
    var allowed: Boolean,
    @SerializedName("packAllowed")
    var packAllowed: Boolean,
    @SerializedName("rewindAllowed")
    var rewindAllowed: Boolean,
    @SerializedName("hasAlternativeView")
    var hasAlternativeView: String,
) : Parcelable {
    /**
     * Leaves out description and hasAlternativeView, so two instances that print alike can still
     * differ under equals.
     */
    override fun toString(): String {
        return "ChannelAttributes(slug='$slug', type='$type', status='$status', thumbs='$thumbs', sort=$sort, global='$global', recordingDuration=$recordingDuration, name='$name', ratio='$ratio', allowed=$allowed, packAllowed=$packAllowed, rewindAllowed=$rewindAllowed)"
    }

    /**
     * Compares the stored string exactly with "enabled"; any other value, including "Enabled" in a
     * different case, gives false.
     */
    fun hasAlternativeView(): Boolean = this.hasAlternativeView == "enabled"

    /**
     * Only thumbs and description may come back null; every other string read is forced with !!,
     * so a null in those positions throws while reading.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slug)
        parcel.writeString(type)
        parcel.writeString(status)
        parcel.writeString(thumbs)
        parcel.writeInt(sort)
        parcel.writeString(global)
        parcel.writeLong(recordingDuration)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(ratio)
        // Booleans are stored as 1 or 0 ints, which the Parcel constructor turns back into
        // Booleans by testing == 1.
        parcel.writeInt(if (allowed) 1 else 0)
        parcel.writeInt(if (packAllowed) 1 else 0)
        parcel.writeInt(if (rewindAllowed) 1 else 0)
        parcel.writeString(hasAlternativeView)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelAttributes> = object : Parcelable.Creator<ChannelAttributes> {
            override fun createFromParcel(parcel: Parcel): ChannelAttributes {
                return ChannelAttributes(parcel)
            }

            override fun newArray(size: Int): Array<ChannelAttributes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
