/*
 * Converts a UserPlayListAttributes to and from an Android Parcel. writeToParcel and CREATOR each
 * start a fresh IdentityCollection and delegate to the static write and read. UserPlayListData's
 * wrapper also calls these with its shared collection, so an attributes object referenced twice is
 * written once. write emits an id and then every field, and read rebuilds the object through its
 * constructor in one step.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `UserPlayListAttributes$$Parcelable`(private val userPlayListAttributes: UserPlayListAttributes) : Parcelable, ParcelWrapper<UserPlayListAttributes> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(userPlayListAttributes, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): UserPlayListAttributes = userPlayListAttributes

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`UserPlayListAttributes$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `UserPlayListAttributes$$Parcelable` {
                return `UserPlayListAttributes$$Parcelable`(`UserPlayListAttributes$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`UserPlayListAttributes$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(userPlayListAttributes: UserPlayListAttributes, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // A known object writes only its id; -1 from getKey means it is new to this
            // collection.
            val id = identity.getKey(userPlayListAttributes)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(identity.put(userPlayListAttributes))
                parcel.writeInt(userPlayListAttributes.userId)
                parcel.writeString(userPlayListAttributes.title)
                parcel.writeString(userPlayListAttributes.description)
                // The Date is written through Java serialization, and read casts the result back
                // to Date.
                parcel.writeSerializable(userPlayListAttributes.date)
                parcel.writeString(userPlayListAttributes.status)
                parcel.writeInt(userPlayListAttributes.sort)
                parcel.writeInt(userPlayListAttributes.videoCount)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): UserPlayListAttributes {
            val id = parcel.readInt()
            if (identity.containsKey(id)) {
                // A reserved id belongs to an object whose read has not finished, which means the
                // parcel contains a reference loop.
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get(id) as UserPlayListAttributes
            } else {
                val realId = identity.reserve()
                val userPlayListAttributes: UserPlayListAttributes
                // Fields must be read in write's order (userId, title, description, date, status,
                // sort, videoCount); any swap misreads every later value in the parcel.
                val userId = parcel.readInt()
                val title = parcel.readString()
                val description = parcel.readString()
                val date = parcel.readSerializable() as Date
                val status = parcel.readString()
                val sort = parcel.readInt()
                val videoCount = parcel.readInt()

                userPlayListAttributes = UserPlayListAttributes(userId, title, description, date, status, sort, videoCount)
                // Stored under both the reserved id and the parcel id, so later references to the
                // parcel id resolve to this instance.
                identity.put(realId, userPlayListAttributes)
                identity.put(id, userPlayListAttributes)
                return userPlayListAttributes
            }
        }
    }
}
