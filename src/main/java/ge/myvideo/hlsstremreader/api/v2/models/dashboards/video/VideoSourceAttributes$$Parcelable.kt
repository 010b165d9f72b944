/*
 * Writes a VideoSourceAttributes into an Android Parcel and rebuilds it from one. An
 * IdentityCollection tracks instances, so an object met twice is written in full once and
 * afterwards referred to only by its integer key. writeToParcel and CREATOR each start a fresh
 * collection and delegate to the companion's write and read. Other wrappers can also call write
 * and read with a collection they share. read must consume values in exactly the order write emits
 * them: key, then url, quality, width and height.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper for a VideoSourceAttributes.
 */
class `VideoSourceAttributes$$Parcelable`(private val videoSourceAttributes: VideoSourceAttributes?) : Parcelable, ParcelWrapper<VideoSourceAttributes?> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The wrapped value must be non-null here; the !! throws before anything is written if the
        // wrapper holds null.
        write(videoSourceAttributes!!, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int = 0

    override fun getParcel(): VideoSourceAttributes? {
        return videoSourceAttributes
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`VideoSourceAttributes$$Parcelable`> = object: Parcelable.Creator<`VideoSourceAttributes$$Parcelable`> {
            override fun newArray(size: Int): Array<`VideoSourceAttributes$$Parcelable`?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): `VideoSourceAttributes$$Parcelable` {
                return `VideoSourceAttributes$$Parcelable`(read(parcel = parcel, identity = IdentityCollection()))
            }
        }
        @JvmStatic
        fun write(videoSourceAttributes: VideoSourceAttributes, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // A key other than -1 means this same instance was already written through this
            // collection, so only that back-reference key goes into the parcel.
            val identityKey = identity.getKey(videoSourceAttributes)
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                parcel.writeInt(identity.put(videoSourceAttributes))
                parcel.writeString(videoSourceAttributes.url)
                parcel.writeString(videoSourceAttributes.quality)
                parcel.writeString(videoSourceAttributes.width)
                parcel.writeString(videoSourceAttributes.height)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection) : VideoSourceAttributes {
            val identityKey = parcel.readInt()
            if (identity.containsKey(identityKey)) {
                if (identity.isReserved(identityKey)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
                }
                return identity.get(identityKey) as VideoSourceAttributes
            }
            // The reserved slot marks this object as in progress until the two put calls below
            // store the finished instance.
            val reservedKey = identity.reserve()
            val url = parcel.readString()
            val quality = parcel.readString()
            val width = parcel.readString()
            val height = parcel.readString()
            val videoSourceAttributes = VideoSourceAttributes(url = url,
                    quality = quality,
                    width = width,
                    height = height)
            identity.put(reservedKey, videoSourceAttributes)
            // Stored under the key read from the parcel as well, so a later back-reference to that
            // key in the same stream returns this instance.
            identity.put(identityKey, videoSourceAttributes)
            return videoSourceAttributes
        }
    }
}
