/*
 * Writes a VastData into an Android Parcel and rebuilds it. The record is its id, its type string,
 * then the nested attributes record. The attributes are handled by the attributes wrapper's static
 * write and read, which share this call's IdentityCollection. VastPreRoll's wrapper calls these
 * statics once per list item, while CREATOR and writeToParcel open a fresh collection for
 * standalone use.
 */
package ge.myvideo.hlsstremreader.api.v2.models.channels

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `VastData$$Parcelable`(private var vastData: VastData) : Parcelable, ParcelWrapper<VastData> {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VastData$$Parcelable`> = object : Parcelable.Creator<`VastData$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `VastData$$Parcelable` {
                return `VastData$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(length: Int): Array<`VastData$$Parcelable`?> {
                return arrayOfNulls(length)
            }

        }

        @JvmStatic
        fun write(data: VastData, dest: Parcel, flags: Int, identitySet: IdentityCollection) {
            // -1 means this instance is not yet in the parcel; otherwise only its existing id is
            // written.
            val key = identitySet.getKey(data)
            if (key != -1) {
                dest.writeInt(key)
            } else {
                val id = identitySet.put(data)
                dest.writeInt(id)
                // The field order, type then attributes, must mirror read below.
                dest.writeString(data.type)
                // Passing the same identitySet means attributes shared by several entries are
                // written in full only once.
                `VastDataAttributes$$Parcelable`.write(data.attributes, dest, flags, identitySet)
            }
        }

        @JvmStatic
        fun read(source: Parcel, identitySet: IdentityCollection): VastData {
            val id = source.readInt()
            when {
                identitySet.containsKey(id) -> {
                    // A reserved id is an object still under construction, so returning it would
                    // need an instance that does not exist yet.
                    if (identitySet.isReserved(id)) {
                        throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                    }
                    return identitySet.get(id) as VastData
                }
                else -> {
                    // Reserving before the nested read gives this object the earlier slot,
                    // matching write, where put(data) ran before the attributes' own put.
                    val reservedId = identitySet.reserve()
                    // Named arguments are evaluated in the order written, so type is read before
                    // the attributes record, just as write emitted them.
                    val vastData = VastData(
                        type = source.readString(),
                        attributes = `VastDataAttributes$$Parcelable`.read(source, identitySet)
                    )
                    identitySet.put(reservedId, vastData)
                    // Registering under the parcel's id lets a later back-reference to this entry
                    // return this same object.
                    identitySet.put(id, vastData)
                    return vastData
                }
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Every top-level write starts with an empty collection.
        write(vastData, dest, flags, IdentityCollection())
    }

    override fun getParcel(): VastData {
        return vastData
    }

    override fun describeContents(): Int {
        return 0
    }
}
