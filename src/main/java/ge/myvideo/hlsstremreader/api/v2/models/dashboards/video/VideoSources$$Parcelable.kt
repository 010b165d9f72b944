/*
 * Writes a VideoSources and its list of VideoSource entries to a Parcel and reads them back. One
 * IdentityCollection is shared across the whole tree, so the VideoSource wrapper reuses keys for
 * entries already seen. The list is encoded as a count followed by each entry, with -1 as the
 * count for a null list, and read mirrors that order exactly. writeToParcel and CREATOR each start
 * a fresh collection, so identity sharing spans only one top-level parcel operation.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper for a VideoSources.
 */
class `VideoSources$$Parcelable`(private val videoSources: VideoSources?) : Parcelable, ParcelWrapper<VideoSources?> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(videoSources!!, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int = 0

    override fun getParcel(): VideoSources? {
        return videoSources
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VideoSources$$Parcelable`> = object : Parcelable.Creator<`VideoSources$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `VideoSources$$Parcelable` {
                return `VideoSources$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VideoSources$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(videoSources: VideoSources, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            val identityKey = identity.getKey(videoSources)
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                parcel.writeInt(identity.put(videoSources))
                // A null list is kept distinct from an empty one: null writes -1, while an empty
                // list writes 0 and no entries.
                if (videoSources.data == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(videoSources.data.size)
                    for (data in videoSources.data!!) {
                        // Passing the same identity lets a VideoSource that appears twice be
                        // written in full once and as just its key the second time.
                        `VideoSource$$Parcelable`.write(data, parcel, flags, identity)
                    }
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): VideoSources {
            val identityKey = parcel.readInt()
            if (identity.containsKey(identityKey)) {
                if (identity.isReserved(identityKey)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get(identityKey) as VideoSources
            }
            // Reserved before the entries are read, so an entry whose data pointed back to this
            // VideoSources would raise the loop error instead of recursing without end.
            val reservedKey = identity.reserve()
            var size = parcel.readInt()
            var data: ArrayList<VideoSource>? = null
            if (size < 0) {
                data = null
            } else {
                // Capacity is preset from the count; for example, a count of 3 reads exactly three
                // VideoSource records in the order they were written.
                data = ArrayList<VideoSource>(size)
                for (i in 0 until size) {
                    (data as ArrayList<VideoSource>).add(`VideoSource$$Parcelable`.read(parcel, identity)!!)
                }
            }
            val videoSources = VideoSources(data = data as ArrayList<VideoSource>)
            identity.put(reservedKey, videoSources)
            identity.put(identityKey, videoSources)
            return videoSources
        }
    }
}
