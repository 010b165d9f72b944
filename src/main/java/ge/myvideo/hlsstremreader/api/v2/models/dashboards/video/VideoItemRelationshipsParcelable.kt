/*
 * Turns a VideoItemRelationships into Parcel data and back in Parceler's layout. The companion
 * write emits the object's registry key and then each relationship in constructor order, and read
 * consumes them in exactly that order. Adding, removing or reordering a field therefore means
 * changing both methods together. Nullable fields carry a presence marker and the two required
 * ones do not. advert goes through Android's own Parcelable mechanism instead of a Parceler
 * wrapper.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import android.os.Parcel
import android.os.Parcelable
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts.AdsZones
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `VideoItemRelationships$$Parcelable`(private var relationships: VideoItemRelationships?) : Parcelable, ParcelWrapper<VideoItemRelationships> {

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // A new IdentityCollection for each top-level write means that keys are shared only within
        // one parcelled tree.
        write(relationships, dest!!, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): VideoItemRelationships? {
        return relationships

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`VideoItemRelationships$$Parcelable`> = object : Parcelable.Creator<`VideoItemRelationships$$Parcelable`> {
            override fun createFromParcel(source: Parcel) = `VideoItemRelationships$$Parcelable`(read(source, IdentityCollection()))
            override fun newArray(size: Int) = arrayOfNulls<`VideoItemRelationships$$Parcelable`>(size)
        }

        @JvmStatic
        fun write(`object`: VideoItemRelationships?, dest: Parcel, parcelFlags: Int, parcelRegistry: IdentityCollection): Unit {
            val id: Int = parcelRegistry.getKey(`object`)
            // An object already written only emits its key. For example, if this instance went out
            // earlier under key 4, a second reference adds just 4.
            if (id != -1) {
                dest.writeInt(id)
                return
            } else {
                dest.writeInt(parcelRegistry.put(`object`))
                // Every nested write shares parcelRegistry, so an object reachable from two fields
                // is stored once and restored as one instance.
                // A null relationship is written as -1, one that follows as 1 before it.
                val user = `object`!!.user
                if (user == null) dest.writeInt(-1) else { dest.writeInt(1); `UserData$$Parcelable`.write(user, dest, parcelFlags, parcelRegistry) }
                // likesTotal and thumbnails are non-null, so they carry no presence marker and go
                // straight to their own wrappers.
                `VideoItemLikesTotalRelationship$$Parcelable`.write(`object`.likesTotal, dest, parcelFlags, parcelRegistry)
                `VideoItemThumbnailsRelationship$$Parcelable`.write(`object`.thumbnails, dest, parcelFlags, parcelRegistry)
                val related = `object`.related
                if (related == null) dest.writeInt(-1) else { dest.writeInt(1); `Related$$Parcelable`.write(related, dest, parcelFlags, parcelRegistry) }
                val sources = `object`.sources
                if (sources == null) dest.writeInt(-1) else { dest.writeInt(1); `VideoSources$$Parcelable`.write(sources, dest, parcelFlags, parcelRegistry) }
                val hashtags = `object`.hashtags
                if (hashtags == null) dest.writeInt(-1) else { dest.writeInt(1); `Hashtags$$Parcelable`.write(hashtags, dest, parcelFlags, parcelRegistry) }
                // writeParcelable stores the AdsZones class and contents itself and accepts null,
                // so no -1/1 marker is written before it.
                dest.writeParcelable(`object`.advert, parcelFlags)
            }
            return
        }


        @JvmStatic
        fun read(source: Parcel, parcelRegistry: IdentityCollection): VideoItemRelationships? {
            val id: Int = source.readInt()
            if (parcelRegistry.containsKey(id)) {
                // A reserved id means an object that is still under construction appears inside
                // its own fields, and a constructor-built type cannot be given such a reference.
                if (parcelRegistry.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return parcelRegistry.get(id) as VideoItemRelationships?
                }
            } else {
                // The slot is reserved before any field is read, so a nested reference back to
                // this object is caught by isReserved.
                val reservation: Int = parcelRegistry.reserve()
                // Each -1 check consumes the marker the writer put before a nullable field. Any
                // other value means that field's wrapper data follows.
                var user = if (source.readInt() == -1) null else `UserData$$Parcelable`.read(source, parcelRegistry)
                var likesTotal = `VideoItemLikesTotalRelationship$$Parcelable`.read(source, parcelRegistry)
                var thumbnails = `VideoItemThumbnailsRelationship$$Parcelable`.read(source, parcelRegistry)
                var related = if (source.readInt() == -1) null else `Related$$Parcelable`.read(source, parcelRegistry)
                var sources = if (source.readInt() == -1) null else `VideoSources$$Parcelable`.read(source, parcelRegistry)
                var hashtags = if (source.readInt() == -1) null else `Hashtags$$Parcelable`.read(source, parcelRegistry)
                // This class's loader is passed so that the Parcel can load the AdsZones class
                // named in the data.
                var advert = source.readParcelable<AdsZones>(`VideoItemRelationships$$Parcelable`::class.java.classLoader)

                // The !! on likesTotal and thumbnails throws if their wrappers return null.
                var instance = VideoItemRelationships(user, likesTotal!!, thumbnails!!, related, sources, hashtags, advert)

                // Registering the instance under both keys lets later repeats of id resolve to
                // this object.
                parcelRegistry.put(reservation, instance)
                parcelRegistry.put(id, instance)

                return instance
            }


        }
    }
}
