/*
 * Parcels a BrandedChannel in the layout Parceler expects. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and pass it to the static write or read. Each channel goes out as an
 * int key followed, on first sight only, by its UserChannel through writeParcelable, and read
 * consumes them in the same order.
 */
package ge.myvideo.hlsstremreader.api.v2.models

import android.os.Parcel
import android.os.Parcelable

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

// Parceler finds this wrapper by the name "<model class>$$Parcelable"
class `BrandedChannel$$Parcelable`(channel: BrandedChannel?) : Parcelable, ParcelWrapper<BrandedChannel> {

    /**
     * Set by the constructor and returned by getParcel; writeToParcel requires it to be non-null.
     */
    private var channel: BrandedChannel? = channel

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(channel!!, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): BrandedChannel? {
        return channel
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`BrandedChannel$$Parcelable`> = object : Parcelable.Creator<`BrandedChannel$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `BrandedChannel$$Parcelable` {
                return `BrandedChannel$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(i: Int): Array<`BrandedChannel$$Parcelable`?> {
                return arrayOfNulls(i)
            }
        }

        @JvmStatic
        fun write(channel: BrandedChannel, parcel: Parcel, flags: Int, collection: IdentityCollection) {
            // getKey gives -1 for an object not yet in the collection; a channel met twice is
            // written the second time as its key alone, and read returns the same instance for it.
            val key = collection.getKey(channel)
            if (key != -1) {
                parcel.writeInt(key)
                return
            }
            // The new key is written before the payload so read can register the instance under
            // it.
            parcel.writeInt(collection.put(channel))
            parcel.writeParcelable(channel.data, flags)
        }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): BrandedChannel? {
            val key = parcel.readInt()
            if (collection.containsKey(key)) {
                // A reserved key marks an instance still being built; meeting it again means a
                // cycle the constructor cannot resolve.
                if (collection.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return collection.get(key) as BrandedChannel
            } else {
                // The slot is reserved before the payload is read, so a nested reference back to
                // this channel hits the loop check above.
                val id = collection.reserve()
                val data: UserChannel = parcel.readParcelable(`BrandedChannel$$Parcelable`::class.java.classLoader)
                val brandedChannel = BrandedChannel(data)
                // The instance is stored under both the reserved slot and the written key, so
                // later occurrences of that key resolve to it.
                collection.put(id, brandedChannel)
                collection.put(key, brandedChannel)
                return brandedChannel
            }
        }
    }

}
