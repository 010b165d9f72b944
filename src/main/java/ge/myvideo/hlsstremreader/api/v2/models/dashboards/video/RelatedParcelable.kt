/*
 * Encodes Related into an Android Parcel and back as an instance id, an element count and one
 * VideoItem record per element. Each element is delegated to VideoItem$$Parcelable's write and
 * read with the same IdentityCollection, so ids stay unique across everything written in one
 * top-level call. read restores the elements in the order they were written.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Related$$Parcelable`(private val related: Related) : Parcelable, ParcelWrapper<Related> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(related, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): Related {
        return related
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Related$$Parcelable`> = object : Parcelable.Creator<`Related$$Parcelable`> {
            override fun newArray(size: Int): Array<`Related$$Parcelable`?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): `Related$$Parcelable` {
                return `Related$$Parcelable`(read(parcel, IdentityCollection()))
            }
        }

        @JvmStatic
        fun write(related: Related, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            var id = identity.getKey(related)
            if (id != -1) {
                parcel.writeInt(id)
                return
            }
            id = identity.put(related)
            parcel.writeInt(id)
            if (related.data == null) {
                parcel.writeInt(-1)
            } else {
                // For three items this writes the id, 3, then three VideoItem records; read sizes
                // its ArrayList from that 3.
                parcel.writeInt(related.data.size)
                for (videoItem in related.data) {
                    `VideoItem$$Parcelable`.write(videoItem, parcel, flags, identity)
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): Related {
            var related: Related
            val id = parcel.readInt()
            if (identity.containsKey(id)) {
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most " + "likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                related = identity[id] as Related
            } else {
                // The reservation covers all element reads, so a nested reference back to this
                // Related throws instead of returning an unfinished object.
                val realId = identity.reserve()
                // a negative size marks a missing list
                val size = parcel.readInt()
                // A negative size yields null, which the `!!` below rejects with
                // NullPointerException because Related needs a list.
                val data = if (size < 0) {
                    null
                } else {
                    val tmpData = ArrayList<VideoItem>(size)
                    for (index in 0 until size) {
                        tmpData.add(`VideoItem$$Parcelable`.read(parcel, identity))
                    }
                    tmpData
                }
                related = Related(
                    data = data!!
                )
                // Registered under the reserved slot and the parcel id so that later references to
                // that id return this instance.
                identity.put(realId, related)
                identity.put(id, related)
            }
            return related
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
