/*
 * A user channel model that can be sent through Android Parcels. Its whole state is one
 * UserChannelAttributes, written and read as a nested Parcelable. CREATOR rebuilds it by calling
 * the Parcel constructor.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan

import android.os.Parcel
import android.os.Parcelable

import ge.myvideo.hlsstremreader.api.v2.models.BaseModel

class UserChannel(
        var attributes: UserChannelAttributes
) : BaseModel("UserChannel", "null"), Parcelable {
    /**
     * Reads back the nested attributes that writeToParcel wrote, using that class's loader to find
     * its CREATOR.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<UserChannelAttributes>(UserChannelAttributes::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flags are passed as 0 rather than forwarded, so the nested attributes are written the
        // same way whatever flags the caller gives.
        dest.writeParcelable(attributes, 0)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by reflection when it
         * unparcels the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserChannel> = object : Parcelable.Creator<UserChannel> {
            override fun createFromParcel(source: Parcel): UserChannel = UserChannel(source)
            override fun newArray(size: Int): Array<UserChannel?> = arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "UserChannel(attributes=$attributes)"
    }
}
