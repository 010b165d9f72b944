/*
 * Flattens a Menu into an Android Parcel and rebuilds it, handing each list entry to the
 * UserChannelMenu wrapper, which hands its attributes to the Attributes wrapper. All three share
 * one IdentityCollection per top-level write or read, so an object already written goes out only
 * as its integer key and is read back as that same instance. Each new object is written as its key
 * and then its fields in a fixed order, and read must take them in exactly that order, so any
 * change to write needs the matching change in read.
 */
package ge.myvideo.hlsstremreader.api.v2.models

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException
import java.util.ArrayList

class `Menu$$Parcelable`(private val menu: Menu): Parcelable, ParcelWrapper<Menu> {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each top-level write starts a fresh IdentityCollection, so keys only have meaning inside
        // one parcel.
        `Menu$$Parcelable`.write(menu, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): Menu {
        return menu
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`Menu$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Menu$$Parcelable` {
                // Reads with a fresh IdentityCollection, like the one writeToParcel starts, and
                // wraps the rebuilt Menu.
                return `Menu$$Parcelable`(`Menu$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Menu$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(menu: Menu, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // A key other than -1 means this Menu was already written in this pass, so only the
            // key goes out and the fields are not repeated.
            val parcelableKey = identity.getKey(menu)
            if (parcelableKey != -1) {
                parcel.writeInt(parcelableKey)
            } else {
                val key = identity.put(menu)
                parcel.writeInt(key)

                // A count of -1 marks a null list; otherwise the count comes before the entries.
                // For example, two entries write 2 and then each entry's key and fields.
                if (menu.data == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(menu.data.size)
                    for (userChannelMenu in menu.data) {
                        `Menu$UserChannelMenu$$Parcelable`.write(userChannelMenu, parcel, flags, identity)
                    }
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): Menu {
            val parcelableKey = parcel.readInt()
            if (identity.containsKey(parcelableKey)) {
                if (identity.isReserved(parcelableKey)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identity.get(parcelableKey) as Menu
                }
            } else {
                // Claims a slot before the entries are read, so an entry that points back at this
                // Menu finds a reserved key and raises the loop exception above instead of
                // recursing without end.
                val reservation = identity.reserve()
                var `_size` = parcel.readInt()
                var `_tempData`: MutableList<Menu.UserChannelMenu>? = null
                if (`_size` < 0) {
                    `_tempData` = null
                } else {
                    `_tempData` = ArrayList(`_size`)
                    var i = 0
                    while (i < `_size`) {
                        `_tempData`.add(`Menu$UserChannelMenu$$Parcelable`.read(parcel, identity))
                        i++
                    }
                }

                val menu = `_tempData`!!
                val _result = Menu(menu)
                // Records the finished Menu under both the reserved slot and the key read from the
                // parcel, so later back-references by that key return this instance.
                identity.put(reservation, `_result`)
                identity.put(parcelableKey, `_result`)
                return `_result`
            }
        }
    }
}
