/*
 * Encodes Hashtags into an Android Parcel and back as an instance id, an element count and one
 * HashtagData record per element. Every element goes through HashtagData$$Parcelable with the same
 * IdentityCollection, so elements or attributes repeated in the list are written once and later
 * referenced by id. read rebuilds the list in the written order.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Hashtags$$Parcelable`(private val hashtags: Hashtags) : Parcelable, ParcelWrapper<Hashtags> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(hashtags, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): Hashtags {
        return hashtags
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`Hashtags$$Parcelable`> = object : Parcelable.Creator<`Hashtags$$Parcelable`> {
            override fun newArray(size: Int): Array<`Hashtags$$Parcelable`?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): `Hashtags$$Parcelable` {
                return `Hashtags$$Parcelable`(read(parcel, IdentityCollection()))
            }
        }

        @JvmStatic
        fun write(hashtags: Hashtags, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            var id = identity.getKey(hashtags)
            if (id != -1) {
                parcel.writeInt(id)
                return
            }
            id = identity.put(hashtags)
            parcel.writeInt(id)
            if (hashtags.data == null) {
                parcel.writeInt(-1)
            } else {
                // For two hashtags this writes the instance id, then 2, then two HashtagData
                // records; an empty list writes 0 and nothing after it.
                parcel.writeInt(hashtags.data.size)
                for (hashtagData in hashtags.data) {
                    `HashtagData$$Parcelable`.write(hashtagData, parcel, flags, identity)
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): Hashtags {
            var hashtags: Hashtags
            val id = parcel.readInt()
            if (identity.containsKey(id)) {
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most " + "likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                hashtags = identity[id] as Hashtags
            } else {
                // Reserved before the elements are read so that a nested reference back to this
                // Hashtags is caught as a loop.
                val realId = identity.reserve()
                // a negative size marks a missing list
                val size = parcel.readInt()
                // Hashtags needs a non-null list, so a negative size leaves data null and the `!!`
                // below throws NullPointerException.
                val data = if (size < 0) {
                    null
                } else {
                    // Elements are read in stored order, each with the shared identity, so
                    // repeated entries resolve to one instance.
                    val tmpData = ArrayList<HashtagData>(size)
                    for (index in 0 until size) {
                        tmpData.add(`HashtagData$$Parcelable`.read(parcel, identity))
                    }
                    tmpData
                }
                hashtags = Hashtags(
                    data = data!!
                )
                identity.put(realId, hashtags)
                identity.put(id, hashtags)
            }
            return hashtags
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
