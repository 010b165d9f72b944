/*
 * Parcels a VideoThumbnail, whose id string is followed in the stream by its nested
 * VideoThumbnailAttrs, handled by that type's wrapper with the same IdentityCollection. write
 * emits the identity key, then either stops because the instance was already seen or continues
 * with the id and attributes. read consumes the same sequence and caches the result. Each
 * top-level writeToParcel or createFromParcel call uses its own fresh collection.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper for a VideoThumbnail.
 */
class `VideoThumbnail$$Parcelable`(private val videoThumbnail: VideoThumbnail?) : Parcelable, ParcelWrapper<VideoThumbnail?> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The wrapped value must be non-null; a wrapper holding null throws at the !! before
        // anything is written.
        write(videoThumbnail!!, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int = 0

    override fun getParcel(): VideoThumbnail? {
        return videoThumbnail
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VideoThumbnail$$Parcelable`> = object : Parcelable.Creator<`VideoThumbnail$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `VideoThumbnail$$Parcelable` {
                return `VideoThumbnail$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VideoThumbnail$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(videoThumbnail: VideoThumbnail, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            val identityKey = identity.getKey(videoThumbnail)
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                parcel.writeInt(identity.put(videoThumbnail))
                parcel.writeString(videoThumbnail.id)
                // The attributes record follows the id directly in the stream, so moving either
                // write would put read out of step.
                `VideoThumbnailAttrs$$Parcelable`.write(videoThumbnail.attributes, parcel, flags, identity)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): VideoThumbnail {
            val identityKey = parcel.readInt()
            if (identity.containsKey(identityKey)) {
                if (identity.isReserved(identityKey)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get(identityKey) as VideoThumbnail
            }
            // The slot is reserved before the nested attributes are read, which is what lets a
            // path back to this thumbnail be detected as a loop.
            val reservedKey = identity.reserve()
            val id = parcel.readString()
            val attributes = `VideoThumbnailAttrs$$Parcelable`.read(parcel, identity)
            val videoThumbnail = VideoThumbnail(id = id, attributes = attributes)
            identity.put(reservedKey, videoThumbnail)
            // Registered under the parcel key so a later back-reference in the same stream returns
            // this instance.
            identity.put(identityKey, videoThumbnail)
            return videoThumbnail
        }
    }
}
