/*
 * Wraps one UserChannel as data, parcelled as a nested Parcelable.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan

import android.os.Parcel
import android.os.Parcelable

class UserChannelWrapper(
        val data: UserChannel
): Parcelable {
    /**
     * Reads data back with UserChannel's class loader, matching the writeParcelable call in
     * writeToParcel.
     */
    constructor(source: Parcel) : this(source.readParcelable<UserChannel>(UserChannel::class.java.classLoader))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserChannelWrapper> = object : Parcelable.Creator<UserChannelWrapper> {
            override fun createFromParcel(source: Parcel): UserChannelWrapper = UserChannelWrapper(source)
            override fun newArray(size: Int): Array<UserChannelWrapper?> = arrayOfNulls(size)
        }
    }
}
