/*
 * Parcels a VideoSource in Parceler's layout by writing a registry key and then handing attributes
 * to the VideoSourceAttributes wrapper. writeToParcel and CREATOR each start a fresh
 * IdentityCollection, which nested wrapper calls share. As a result, an object met twice in one
 * tree is written once and read back as one instance. write and read must agree on the order of
 * values.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `VideoSource$$Parcelable`(private var source: VideoSource?) : Parcelable, ParcelWrapper<VideoSource> {

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        write(source, dest!!, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): VideoSource? {
        return source;
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`VideoSource$$Parcelable`> = object : Parcelable.Creator<`VideoSource$$Parcelable`> {
            override fun createFromParcel(source: Parcel) = `VideoSource$$Parcelable`(read(source, IdentityCollection()))
            override fun newArray(size: Int) = arrayOfNulls<`VideoSource$$Parcelable`>(size)
        }

        @JvmStatic
        fun write(`object`: VideoSource?, dest: Parcel, parcelFlags: Int, parcelRegistry: IdentityCollection): Unit {
            val id: Int = parcelRegistry.getKey(`object`)
            // A registered object is emitted as its key alone. For example, a second reference to
            // an instance first written as key 2 adds only 2.
            if (id != -1) {
                dest.writeInt(id)
                return
            } else {
                dest.writeInt(parcelRegistry.put(`object`))
                `VideoSourceAttributes$$Parcelable`.write(`object`!!.attributes, dest, parcelFlags, parcelRegistry)
            }
            return
        }

        @JvmStatic
        fun read(dest: Parcel, parcelRegistry: IdentityCollection): VideoSource? {
            // Here dest is the parcel being read from, and this first int is the writer's key.
            val id: Int = dest.readInt()
            if (parcelRegistry.containsKey(id)) {
                // A reserved id marks a VideoSource that is still being built, which its
                // constructor cannot receive as a reference.
                if (parcelRegistry.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return parcelRegistry.get(id) as VideoSource?
                }
            } else {
                // The slot is reserved before attributes are read, so a reference back to this
                // object is caught.
                val reservation: Int = parcelRegistry.reserve()
                var attributes = `VideoSourceAttributes$$Parcelable`.read(dest, parcelRegistry)
                var instance = VideoSource(attributes)

                // The instance is mapped under the reservation and under id, so a repeated id
                // resolves to it.
                parcelRegistry.put(reservation, instance)
                parcelRegistry.put(id, instance)

                return instance
            }


        }
    }
}
