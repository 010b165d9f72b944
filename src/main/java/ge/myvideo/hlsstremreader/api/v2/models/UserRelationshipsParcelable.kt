/*
 * Moves UserRelationships through Android parcels with the same identity-key scheme as the other
 * wrappers. It writes a key first, then the channel as a standard Parcelable, then the menu
 * through Menu's wrapper using the same IdentityCollection. read mirrors that order, and a Menu
 * already written in this parcel is emitted as a key only.
 */
package ge.myvideo.hlsstremreader.api.v2.models

import android.os.Parcel
import android.os.Parcelable
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannelWrapper
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `UserRelationships$$Parcelable`(private val userRelationships: UserRelationships) : Parcelable, ParcelWrapper<UserRelationships> {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`UserRelationships$$Parcelable`> = object : Parcelable.Creator<`UserRelationships$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `UserRelationships$$Parcelable` {
                return `UserRelationships$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`UserRelationships$$Parcelable`?> {
                return arrayOfNulls<`UserRelationships$$Parcelable`>(size)
            }
        }

        @JvmStatic
        fun write(value: UserRelationships, parcel: Parcel, flags: Int, collection: IdentityCollection) {
            val __key: Int = collection.getKey(value)
            if (__key != -1) {
                parcel.writeInt(__key)
                return
            }
            parcel.writeInt(collection.put(value))
            // writeParcelable handles a null channel itself; read restores it with readParcelable
            // using this class's class loader.
            parcel.writeParcelable(value.channel, flags)
            val menu = value.menu
            // -1 marks a missing menu and 1 a present one; read checks only for -1, so any other
            // value leads to reading a menu.
            if (menu == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                // Passing the same collection keeps Menu identity keys in one numbering with this
                // object's key.
                `Menu$$Parcelable`.write(menu, parcel, flags, collection)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): UserRelationships {
            val key: Int = parcel.readInt()
            if (collection.containsKey(key)) {
                if (collection.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return collection[key] as UserRelationships
            }
            // Reserving before the children are read means a menu that referred back to this
            // object would trigger the loop exception.
            val proxy: Int = collection.reserve()
            val channel: UserChannelWrapper? = parcel.readParcelable<UserChannelWrapper?>(`UserRelationships$$Parcelable`::class.java.getClassLoader())
            val menu: Menu? = if (parcel.readInt() == -1) null else `Menu$$Parcelable`.read(parcel, collection)
            val instance = UserRelationships(channel, menu)
            // Stored under both keys so a later reference by the written key returns this
            // instance.
            collection.put(proxy, instance)
            collection.put(key, instance)
            return instance
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(userRelationships, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): UserRelationships {
        return userRelationships
    }
}
