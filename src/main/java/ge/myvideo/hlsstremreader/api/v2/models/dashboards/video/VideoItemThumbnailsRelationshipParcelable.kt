/*
 * Parcels a VideoItemThumbnailsRelationship in Parceler's layout by writing a registry key and
 * then delegating its single data field to the VideoItemThumbnailsRelationshipData wrapper. The
 * companion write and read share one IdentityCollection with that wrapper for each top-level call.
 * This lets an object seen twice be stored once and rebuilt as one instance. The reader must
 * consume values in the order the writer produced them.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `VideoItemThumbnailsRelationship$$Parcelable`(private var relationship: VideoItemThumbnailsRelationship?) : Parcelable, ParcelWrapper<VideoItemThumbnailsRelationship> {

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        write(relationship, dest!!, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): VideoItemThumbnailsRelationship? {
        return relationship
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`VideoItemThumbnailsRelationship$$Parcelable`> = object : Parcelable.Creator<`VideoItemThumbnailsRelationship$$Parcelable`> {
            override fun createFromParcel(source: Parcel) = `VideoItemThumbnailsRelationship$$Parcelable`(read(source, IdentityCollection()))
            override fun newArray(size: Int) = arrayOfNulls<`VideoItemThumbnailsRelationship$$Parcelable`>(size)
        }

        @JvmStatic
        fun write(`object`: VideoItemThumbnailsRelationship?, dest: Parcel, parcelFlags: Int, parcelRegistry: IdentityCollection): Unit {
            val id: Int = parcelRegistry.getKey(`object`)
            // An object already registered is emitted as its key only, and its data is not written
            // again.
            if (id != -1) {
                dest.writeInt(id)
                return
            } else {
                dest.writeInt(parcelRegistry.put(`object`))
                // The data follows the key directly, and read expects exactly this order.
                `VideoItemThumbnailsRelationshipData$$Parcelable`.write(`object`!!.data, dest, parcelFlags, parcelRegistry)
            }
            return
        }

        @JvmStatic
        fun read(source: Parcel, parcelRegistry: IdentityCollection): VideoItemThumbnailsRelationship? {
            val id: Int = source.readInt()
            if (parcelRegistry.containsKey(id)) {
                // A reserved id refers to an object still waiting for its constructor, so the loop
                // cannot be resolved.
                if (parcelRegistry.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return parcelRegistry.get(id) as VideoItemThumbnailsRelationship?
                }
            } else {
                // Reserving first makes a self-reference inside data show up as reserved.
                val reservation: Int = parcelRegistry.reserve()
                var data = `VideoItemThumbnailsRelationshipData$$Parcelable`.read(source, parcelRegistry)
                // The !! throws if the data wrapper returns null.
                var instance = VideoItemThumbnailsRelationship(data!!)

                // The instance is stored under both keys so that later repeats of id return this
                // object.
                parcelRegistry.put(reservation, instance)
                parcelRegistry.put(id, instance)

                return instance
            }


        }
    }
}
