/*
 * Encodes Menu.UserChannelMenu.Attributes as an identity key followed by title and then type, and
 * decodes them in that order. It is the last link of the Menu chain and calls no other wrapper.
 * The UserChannelMenu wrapper reaches it with that wrapper's IdentityCollection. writeToParcel and
 * CREATOR reach it with a fresh collection. An Attributes instance shared by two entries is
 * written once and after that is referenced by key.
 */
package ge.myvideo.hlsstremreader.api.v2.models

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Menu$UserChannelMenu$Attributes$$Parcelable`(private val attributes: Menu.UserChannelMenu.Attributes): Parcelable, ParcelWrapper<Menu.UserChannelMenu.Attributes> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `Menu$UserChannelMenu$Attributes$$Parcelable`.write(attributes, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): Menu.UserChannelMenu.Attributes {
        return attributes
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`Menu$UserChannelMenu$Attributes$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Menu$UserChannelMenu$Attributes$$Parcelable` {
                return `Menu$UserChannelMenu$Attributes$$Parcelable`(`Menu$UserChannelMenu$Attributes$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Menu$UserChannelMenu$Attributes$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(attributes: Menu.UserChannelMenu.Attributes, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // -1 means not yet seen in this pass, so the full title and type follow the new key.
            // Any other value is a back-reference.
            val parcelableKey = identity.getKey(attributes)
            if (parcelableKey != -1) {
                parcel.writeInt(parcelableKey)
            } else {
                val key = identity.put(attributes)
                parcel.writeInt(key)
                parcel.writeString(attributes.title)
                parcel.writeString(attributes.type)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): Menu.UserChannelMenu.Attributes {
            val parcelableKey = parcel.readInt()
            if (identity.containsKey(parcelableKey)) {
                if (identity.isReserved(parcelableKey)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identity.get(parcelableKey) as Menu.UserChannelMenu.Attributes
                }
            } else {
                // The slot is reserved before the strings are read so that the key space stays in
                // step with write, which assigned a key before writing the fields.
                val reservation = identity.reserve()
                val title = parcel.readString()
                val `_type` = parcel.readString()
                // A null title or type read from the parcel throws a NullPointerException here,
                // because both constructor parameters are non-null Strings.
                val _result = Menu.UserChannelMenu.Attributes(title!!, `_type`!!)
                identity.put(reservation, `_result`)
                identity.put(parcelableKey, `_result`)
                return `_result`
            }
        }
    }
}
