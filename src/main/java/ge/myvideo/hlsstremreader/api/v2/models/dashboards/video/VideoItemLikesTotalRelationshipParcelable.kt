/*
 * Moves a VideoItemLikesTotalRelationship into and out of an Android Parcel in the layout
 * Parceler's runtime uses. writeToParcel and CREATOR each start a fresh IdentityCollection and
 * pass it to the companion write or read. Those methods hand the same registry down to the nested
 * LikeDislikeTotalData wrapper. The writer emits an integer key for each object and then its
 * fields. The reader takes them back in the same order, so the two methods must stay in step.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import android.os.Parcel
import android.os.Parcelable
import ge.myvideo.hlsstremreader.api.v2.models.`LikeDislikeTotal$LikeDislikeTotalData$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `VideoItemLikesTotalRelationship$$Parcelable`(private var relationship: VideoItemLikesTotalRelationship?) : Parcelable, ParcelWrapper<VideoItemLikesTotalRelationship> {

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        write(relationship, dest!!, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): VideoItemLikesTotalRelationship? {
        return relationship
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`VideoItemLikesTotalRelationship$$Parcelable`> = object : Parcelable.Creator<`VideoItemLikesTotalRelationship$$Parcelable`> { override fun createFromParcel(source: Parcel) = `VideoItemLikesTotalRelationship$$Parcelable`(read(source, IdentityCollection()))
            override fun newArray(size: Int) = arrayOfNulls<`VideoItemLikesTotalRelationship$$Parcelable`>(size)
        }

        @JvmStatic
        fun write(`object`: VideoItemLikesTotalRelationship?, dest: Parcel, parcelFlags: Int, parcelRegistry: IdentityCollection): Unit {
            // getKey returns -1 for an object this registry has not seen yet. Any other value
            // means the object was already written, so only its key is emitted.
            val id: Int = parcelRegistry.getKey(`object`)
            if (id != -1) {
                dest.writeInt(id)
                return
            } else {
                dest.writeInt(parcelRegistry.put(`object`))
                `LikeDislikeTotal$LikeDislikeTotalData$$Parcelable`.write(`object`!!.data, dest, parcelFlags, parcelRegistry)
            }
            return
        }


        @JvmStatic
        fun read(source: Parcel, parcelRegistry: IdentityCollection): VideoItemLikesTotalRelationship? {
            val id: Int = source.readInt()
            if (parcelRegistry.containsKey(id)) {
                // A reserved key belongs to an object whose constructor has not run yet. Meeting
                // that key again means the data points back into an object that is still being
                // built.
                if (parcelRegistry.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return parcelRegistry.get(id) as VideoItemLikesTotalRelationship?
                }
            } else {
                // The slot is claimed before the nested data is read, so a reference back to this
                // object is caught as reserved instead of recursing.
                val reservation: Int = parcelRegistry.reserve()
                var data = `LikeDislikeTotal$LikeDislikeTotalData$$Parcelable`.read(source, parcelRegistry)

                var instance = VideoItemLikesTotalRelationship(data!!)

                // The reservation and the writer's key both map to the finished instance, so a
                // later repeat of id returns this same object.
                parcelRegistry.put(reservation, instance)
                parcelRegistry.put(id, instance)

                return instance
            }


        }
    }
}
