/*
 * Parcels a VideoItemThumbnailsRelationshipData in Parceler's layout. write emits a registry key
 * and then the two thumbnails through VideoThumbnail's wrapper, and read rebuilds them in that
 * order. The IdentityCollection is created once per top-level writeToParcel or createFromParcel
 * call and is shared with the nested wrapper calls. That sharing lets repeated objects become
 * key-only references.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `VideoItemThumbnailsRelationshipData$$Parcelable`(private var data: VideoItemThumbnailsRelationshipData?) : Parcelable, ParcelWrapper<VideoItemThumbnailsRelationshipData> {

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        write(data, dest!!, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): VideoItemThumbnailsRelationshipData? {
        return data
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`VideoItemThumbnailsRelationshipData$$Parcelable`> = object : Parcelable.Creator<`VideoItemThumbnailsRelationshipData$$Parcelable`> {
            override fun createFromParcel(source: Parcel) = `VideoItemThumbnailsRelationshipData$$Parcelable`(read(source, IdentityCollection()))
            override fun newArray(size: Int) = arrayOfNulls<`VideoItemThumbnailsRelationshipData$$Parcelable`>(size)
        }

        @JvmStatic
        fun write(`object`: VideoItemThumbnailsRelationshipData?, dest: Parcel, parcelFlags: Int, parcelRegistry: IdentityCollection): Unit {
            val id: Int = parcelRegistry.getKey(`object`)
            // A known object is written as its key alone. If the same data instance is passed
            // twice with one registry, the first call writes a new key followed by both
            // thumbnails, and the second writes only that key.
            if (id != -1) {
                dest.writeInt(id)
                return
            } else {
                dest.writeInt(parcelRegistry.put(`object`))
                // _default goes before screen, and read relies on exactly this order.
                `VideoThumbnail$$Parcelable`.write(`object`!!._default, dest, parcelFlags, parcelRegistry)
                `VideoThumbnail$$Parcelable`.write(`object`.screen, dest, parcelFlags, parcelRegistry)
            }
            return
        }


        @JvmStatic
        fun read(source: Parcel, parcelRegistry: IdentityCollection): VideoItemThumbnailsRelationshipData? {
            val id: Int = source.readInt()
            if (parcelRegistry.containsKey(id)) {
                // A reserved id points at an object that is still being assembled, which a
                // constructor-built type cannot receive.
                if (parcelRegistry.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return parcelRegistry.get(id) as VideoItemThumbnailsRelationshipData?
                }
            } else {
                // The slot is reserved before the thumbnails are read, so a reference back to this
                // object is detected instead of being followed.
                val reservation: Int = parcelRegistry.reserve()
                var _default = `VideoThumbnail$$Parcelable`.read(source, parcelRegistry)
                var screen = `VideoThumbnail$$Parcelable`.read(source, parcelRegistry)

                var instance = VideoItemThumbnailsRelationshipData(_default, screen)

                // The instance is mapped under the reservation and the writer's key, so a repeated
                // id later returns this object.
                parcelRegistry.put(reservation, instance)
                parcelRegistry.put(id, instance)

                return instance
            }


        }
    }
}
