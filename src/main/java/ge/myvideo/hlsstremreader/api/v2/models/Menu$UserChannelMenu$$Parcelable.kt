/*
 * Writes a Menu.UserChannelMenu as its identity key, then its type string, then its Attributes,
 * which the Attributes wrapper encodes using the same IdentityCollection. Menu's wrapper calls
 * write and read once per list entry and passes its own collection, so repeated entries and shared
 * Attributes come out as keys. read must take the string before the attributes because write puts
 * them in that order.
 */
package ge.myvideo.hlsstremreader.api.v2.models

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Menu$UserChannelMenu$$Parcelable`(private val userChannelMenu: Menu.UserChannelMenu): Parcelable, ParcelWrapper<Menu.UserChannelMenu> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        `Menu$UserChannelMenu$$Parcelable`.write(userChannelMenu, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): Menu.UserChannelMenu {
        return userChannelMenu
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`Menu$UserChannelMenu$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Menu$UserChannelMenu$$Parcelable` {
                return `Menu$UserChannelMenu$$Parcelable`(`Menu$UserChannelMenu$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Menu$UserChannelMenu$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(menu: Menu.UserChannelMenu, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // A result of -1 means this entry has not been written yet; a repeat is written as its
            // key alone.
            val parcelableKey = identity.getKey(menu)
            if (parcelableKey != -1) {
                parcel.writeInt(parcelableKey)
            } else {
                val key = identity.put(menu)
                parcel.writeInt(key)
                parcel.writeString(menu.type)
                `Menu$UserChannelMenu$Attributes$$Parcelable`.write(menu.attributes, parcel, flags, identity)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): Menu.UserChannelMenu {
            val parcelableKey = parcel.readInt()
            if (identity.containsKey(parcelableKey)) {
                if (identity.isReserved(parcelableKey)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identity.get(parcelableKey) as Menu.UserChannelMenu
                }
            } else {
                // Reserved before the attributes are read, so a cycle back to this entry shows up
                // as a reserved key and raises the exception.
                val reservation = identity.reserve()
                val `_type` = parcel.readString()
                val attributes = `Menu$UserChannelMenu$Attributes$$Parcelable`.read(parcel, identity)
                // A null type string in the parcel throws a NullPointerException here, because the
                // constructor needs a non-null type.
                val _result = Menu.UserChannelMenu(`_type`!!, attributes)
                // Both the reservation and the key from the parcel now map to the finished object.
                identity.put(reservation, `_result`)
                identity.put(parcelableKey, `_result`)
                return `_result`
            }
        }
    }
}
