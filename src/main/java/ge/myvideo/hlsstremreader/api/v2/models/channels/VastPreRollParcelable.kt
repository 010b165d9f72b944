/*
 * Writes a VastPreRoll into an Android Parcel as its id, an item count and one VastData record per
 * item, and reverses this on read. Each item goes through the VastData wrapper's static write and
 * read with one shared IdentityCollection. Repeated entries or attributes are therefore written
 * once and referred to by id afterwards. CREATOR and writeToParcel create that collection, and
 * read must consume the count and items in the order write produced them.
 */
package ge.myvideo.hlsstremreader.api.v2.models.channels

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `VastPreRoll$$Parcelable`(private var vastPreRoll: VastPreRoll) : Parcelable, ParcelWrapper<VastPreRoll> {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VastPreRoll$$Parcelable`> = object : Parcelable.Creator<`VastPreRoll$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `VastPreRoll$$Parcelable` {
                return `VastPreRoll$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(length: Int): Array<`VastPreRoll$$Parcelable`?> {
                return arrayOfNulls(length)
            }

        }

        @JvmStatic
        fun write(videoAd: VastPreRoll, dest: Parcel, flags: Int, identitySet: IdentityCollection) {
            // -1 means not written yet; otherwise only the existing id is emitted.
            val key = identitySet.getKey(videoAd)
            if (key != -1) {
                dest.writeInt(key)
            } else {
                val id = identitySet.put(videoAd)
                dest.writeInt(id)
                if (videoAd.data == null) {
                    // A count of -1 marks an absent list; read treats any negative count as this
                    // marker.
                    dest.writeInt(-1)
                } else {
                    // For example, a two-entry list writes the id, then 2, then two VastData
                    // records, each being an id, a type string and an attributes record.
                    dest.writeInt(videoAd.data!!.size)
                    videoAd.data!!.forEach {
                        `VastData$$Parcelable`.write(it, dest, flags, identitySet)
                    }
                }
            }
        }

        @JvmStatic
        fun read(source: Parcel, identitySet: IdentityCollection): VastPreRoll {
            val id = source.readInt()
            when {
                identitySet.containsKey(id) -> {
                    if (identitySet.isReserved(id)) {
                        throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                    }
                    return identitySet.get(id) as VastPreRoll
                }
                else -> {
                    // The slot is reserved before any items are read, so item slots follow it in
                    // the same order write assigned ids.
                    val reservedId = identitySet.reserve()
                    // The count comes straight after the id, mirroring write.
                    val length = source.readInt()
                    // A negative length marks a null list
                    val vastData: ArrayList<VastData>? = when {
                        length < 0 -> {
                            null
                        }
                        else -> {
                            // Capacity is preset to the count, and the items are read one after
                            // another, each consuming exactly the values its write produced.
                            ArrayList<VastData>(length).apply {
                                for (i in 0 until length) {
                                    add(
                                        `VastData$$Parcelable`.read(
                                            source,
                                            identitySet
                                        )
                                    )
                                }
                            }
                        }
                    }
                    val videoAd = VastPreRoll(data = vastData!!)
                    // Filling both the reserved slot and the parcel's id lets later references to
                    // this object resolve to it.
                    identitySet.put(reservedId, videoAd)
                    identitySet.put(id, videoAd)
                    return videoAd
                }
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A fresh collection per top-level write keeps ids local to this parcel.
        write(vastPreRoll, dest, flags, IdentityCollection())
    }

    override fun getParcel(): VastPreRoll {
        return vastPreRoll
    }

    override fun describeContents(): Int {
        return 0
    }
}
