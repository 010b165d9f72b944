/*
 * Converts a nullable UserPlayListVideos to and from an Android Parcel. writeToParcel and CREATOR
 * start a fresh IdentityCollection and delegate to the static write and read, which
 * UserPlayListRelationships' wrapper calls with its shared collection. The record is an id, then
 * an item count, then each VideoItem written by its own wrapper with the same collection; read
 * consumes it in that order.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards

import android.os.Parcel
import android.os.Parcelable

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoItem
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.`VideoItem$$Parcelable`

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `UserPlayListVideos$$Parcelable`(private val userPlayListVideos: UserPlayListVideos?) : Parcelable, ParcelWrapper<UserPlayListVideos> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(userPlayListVideos, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): UserPlayListVideos? = userPlayListVideos

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`UserPlayListVideos$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `UserPlayListVideos$$Parcelable` {
                return `UserPlayListVideos$$Parcelable`(`UserPlayListVideos$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`UserPlayListVideos$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(userPlayListVideos: UserPlayListVideos?, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // getKey returns -1 for an unseen object; a repeated object is written as its id
            // alone.
            val id = identity.getKey(userPlayListVideos)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(identity.put(userPlayListVideos))
                if (userPlayListVideos!!.data == null) {
                    // -1 stands for a null list; an empty list writes 0 and no items.
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(userPlayListVideos.data.size)
                    for (datum in userPlayListVideos.data) {
                        // Items share the collection, so a VideoItem already in the parcel is
                        // written as a back-reference id.
                        `VideoItem$$Parcelable`.write(datum, parcel, flags, identity)
                    }
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): UserPlayListVideos? {
            val id = parcel.readInt()
            if (identity.containsKey(id)) {
                // A reserved id belongs to an object still being read, so the parcel loops back on
                // itself.
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get(id) as UserPlayListVideos?
            } else {
                val realId = identity.reserve()
                val userPlayListVideos: UserPlayListVideos
                // Any negative count is read as a null list, mirroring the -1 that write emits.
                val arrayLength = parcel.readInt()
                val data: ArrayList<VideoItem>?
                if (arrayLength < 0) {
                    data = null
                } else {
                    data = arrayListOf()
                    for (i in 0 until arrayLength) {
                        data.add(`VideoItem$$Parcelable`.read(parcel, identity))
                    }
                }

                // Built after all items are read, then stored under the reserved id and under the
                // parcel id.
                userPlayListVideos = UserPlayListVideos(data!!)
                identity.put(realId, userPlayListVideos)
                identity.put(id, userPlayListVideos)
                return userPlayListVideos
            }
        }
    }
}
