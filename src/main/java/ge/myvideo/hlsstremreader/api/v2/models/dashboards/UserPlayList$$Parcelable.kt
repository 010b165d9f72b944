/*
 * Converts a UserPlayList to and from an Android Parcel. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and delegate to the static write and read. These share that collection
 * with the nested item wrappers, so an object met twice is written once and afterwards referenced
 * by id. read consumes fields in exactly the order write emits them: id, item count and items,
 * error, message.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `UserPlayList$$Parcelable`(private val userPlayList: UserPlayList) : Parcelable, ParcelWrapper<UserPlayList> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(userPlayList, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): UserPlayList = userPlayList

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`UserPlayList$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `UserPlayList$$Parcelable` {
                return `UserPlayList$$Parcelable`(`UserPlayList$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`UserPlayList$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(userPlayList: UserPlayList, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // getKey yields -1 for an object not yet written with this collection; otherwise only
            // its id goes out, and read returns the instance it has already built.
            val id = identity.getKey(userPlayList)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(identity.put(userPlayList))
                if (userPlayList.data == null) {
                    // -1 marks a null list, unlike an empty one, which writes 0 and no items; read
                    // maps any negative count back to null.
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(userPlayList.data.size)
                    for (data in userPlayList.data) {
                        `UserPlayListData$$Parcelable`.write(data, parcel, flags, identity)
                    }
                }
                parcel.writeString(userPlayList.error)
                parcel.writeString(userPlayList.message)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): UserPlayList {
            val id = parcel.readInt()
            if (identity.containsKey(id)) {
                // A reserved id means this object's read has begun but not finished, so the parcel
                // points back at an ancestor that is still being built.
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get(id) as UserPlayList
            } else {
                val realId = identity.reserve()
                val userPlayList: UserPlayList
                val arrayLength = parcel.readInt()
                val data: ArrayList<UserPlayListData>?
                if (arrayLength < 0) {
                    data = null
                } else {
                    data = arrayListOf()
                    for (i in 0 until arrayLength) {
                        data.add(`UserPlayListData$$Parcelable`.read(parcel, identity))
                    }
                }
                // Built only after every item is read, because the constructor takes the list; it
                // is then stored under the reserved id and again under the parcel id.
                userPlayList = UserPlayList(data!!)
                identity.put(realId, userPlayList)
                userPlayList.error = parcel.readString()
                userPlayList.message = parcel.readString()
                identity.put(id, userPlayList)
                return userPlayList
            }
        }
    }
}
