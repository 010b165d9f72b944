/*
 * Parcels a VideoThumbnailAttrs as an identity key followed by the file, url and size strings, and
 * rebuilds it from the same sequence. It works as a standalone Parcelable wrapper, starting a
 * fresh IdentityCollection for each writeToParcel or createFromParcel call. The VideoThumbnail
 * wrapper also calls its write and read as nested steps, passing its own shared collection. An
 * instance already written in the current collection is emitted only as its key. On read, that key
 * returns the object built earlier.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper for a VideoThumbnailAttrs.
 */
class `VideoThumbnailAttrs$$Parcelable`(private val videoThumbnailAttrs: VideoThumbnailAttrs?) : Parcelable, ParcelWrapper<VideoThumbnailAttrs?> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Throws on a null wrapped value because of the !!, so a wrapper holding null cannot be
        // parcelled.
        write(videoThumbnailAttrs!!, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int = 0

    override fun getParcel(): VideoThumbnailAttrs? {
        return videoThumbnailAttrs
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`VideoThumbnailAttrs$$Parcelable`> = object : Parcelable.Creator<`VideoThumbnailAttrs$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `VideoThumbnailAttrs$$Parcelable` {
                return `VideoThumbnailAttrs$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`VideoThumbnailAttrs$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(videoThumbnailAttrs: VideoThumbnailAttrs, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            val identityKey = identity.getKey(videoThumbnailAttrs)
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                // put assigns the new key, which is written ahead of the fields; read takes this
                // key first, before any string.
                parcel.writeInt(identity.put(videoThumbnailAttrs))
                parcel.writeString(videoThumbnailAttrs.file)
                parcel.writeString(videoThumbnailAttrs.url)
                parcel.writeString(videoThumbnailAttrs.size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): VideoThumbnailAttrs {
            val identityKey = parcel.readInt()
            if (identity.containsKey(identityKey)) {
                // A reserved key belongs to an object whose read has started but not finished, so
                // there is no instance to return and the read stops with an exception instead.
                if (identity.isReserved(identityKey)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get(identityKey) as VideoThumbnailAttrs
            }
            val reservedKey = identity.reserve()
            val file = parcel.readString()
            val url = parcel.readString()
            val size = parcel.readString()
            val videoThumbnailAttrs = VideoThumbnailAttrs(file = file, url = url, size = size)
            identity.put(reservedKey, videoThumbnailAttrs)
            identity.put(identityKey, videoThumbnailAttrs)
            return videoThumbnailAttrs
        }
    }
}
