/*
 * Encodes UserData into an Android Parcel and back as an instance id followed by the wrapped User,
 * which User$$Parcelable writes and reads. The IdentityCollection passed in is handed on to that
 * call, so a User shared elsewhere in the same write is encoded once. read must see the same
 * order: the UserData id first, then the User record.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import android.os.Parcel
import android.os.Parcelable

import ge.myvideo.hlsstremreader.api.v2.models.`User$$Parcelable`

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `UserData$$Parcelable`(private val userData: UserData) : Parcelable, ParcelWrapper<UserData> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(userData, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): UserData {
        return userData
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`UserData$$Parcelable`> = object : Parcelable.Creator<`UserData$$Parcelable`> {
            override fun newArray(size: Int): Array<`UserData$$Parcelable`?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): `UserData$$Parcelable` {
                return `UserData$$Parcelable`(read(parcel, IdentityCollection()))
            }
        }

        @JvmStatic
        fun write(userData: UserData, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // If this UserData was already written with this collection, only its id is emitted.
            var id = identity.getKey(userData)
            if (id != -1) {
                parcel.writeInt(id)
                return
            }
            id = identity.put(userData)
            parcel.writeInt(id)
            `User$$Parcelable`.write(userData.data, parcel, flags, identity)
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): UserData {
            var userData: UserData
            val id = parcel.readInt()
            if (identity.containsKey(id)) {
                if (identity.isReserved(id)) {
                    // Reaching a reserved id means the same UserData is still being read further
                    // up, a loop that a constructor-built object cannot close.
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most " + "likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                userData = identity[id] as UserData
            } else {
                val realId = identity.reserve()
                // The `!!` requires a User here, matching the non-null data property.
                userData = UserData(
                    data = `User$$Parcelable`.read(parcel, identity)!!,
                )
                identity.put(realId, userData)
                identity.put(id, userData)
            }
            return userData
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
