/*
 * Flattens a VastDataAttributes into an Android Parcel and rebuilds it, wrapping one instance as a
 * Parcelable. The static write and read are shared with the VastData wrapper, which passes in its
 * own IdentityCollection. Within one collection, an instance already seen is written once in full
 * and then only by its id. writeToParcel and CREATOR each start a fresh collection, and read must
 * consume fields in exactly the order write emitted them.
 */
package ge.myvideo.hlsstremreader.api.v2.models.channels

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `VastDataAttributes$$Parcelable`(private var vastDataAttributes: VastDataAttributes) : Parcelable,
    ParcelWrapper<VastDataAttributes> {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VastDataAttributes$$Parcelable`> =
            object : Parcelable.Creator<`VastDataAttributes$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `VastDataAttributes$$Parcelable` {
                    return `VastDataAttributes$$Parcelable`(read(source, IdentityCollection()))
                }

                override fun newArray(length: Int): Array<`VastDataAttributes$$Parcelable`?> {
                    return arrayOfNulls(length)
                }

            }

        @JvmStatic
        fun write(
            vastDataAttributes: VastDataAttributes,
            dest: Parcel,
            flags: Int,
            identitySet: IdentityCollection
        ) {
            // getKey returns -1 for an instance not yet written into this collection; any other
            // value means its full record is already in the parcel, so only that id is written.
            val key = identitySet.getKey(vastDataAttributes)
            if (key != -1) {
                dest.writeInt(key)
            } else {
                // put gives this instance the next id; writing the id first lets read tell a new
                // record from a back-reference.
                val id = identitySet.put(vastDataAttributes)
                dest.writeInt(id)
                dest.writeString(vastDataAttributes.place)
                // The Boolean is stored as int 1 or 0, and read treats only 1 as true.
                dest.writeInt(if (vastDataAttributes.enabled) 1 else 0)
                dest.writeString(vastDataAttributes.url)
            }
        }

        @JvmStatic
        fun read(source: Parcel, identitySet: IdentityCollection): VastDataAttributes {
            val id = source.readInt()
            when {
                identitySet.containsKey(id) -> {
                    // A reserved id means this object is still being built further up the stack;
                    // it only exists once its constructor has all fields, so it cannot be returned
                    // yet.
                    if (identitySet.isReserved(id)) {
                        throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                    }
                    return identitySet.get(id) as VastDataAttributes
                }
                else -> {
                    // Claiming a slot before reading the fields puts this object's slot ahead of
                    // any nested ones, in the same order write assigned ids.
                    val reservedId = identitySet.reserve()
                    val vastDataAttributes =
                        VastDataAttributes(
                            place = source.readString(),
                            enabled = source.readInt() == 1,
                            url = source.readString()
                        )
                    // Filling the reserved slot and the parcel's id lets later back-references
                    // resolve to this object instead of tripping the loop check.
                    identitySet.put(reservedId, vastDataAttributes)
                    identitySet.put(id, vastDataAttributes)
                    return vastDataAttributes
                }
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each top-level write uses an empty collection, so ids only have meaning within one
        // parcel.
        write(vastDataAttributes, dest, flags, IdentityCollection())
    }

    override fun getParcel(): VastDataAttributes {
        return vastDataAttributes
    }

    override fun describeContents(): Int {
        // 0 means the content holds no file descriptors.
        return 0
    }
}
