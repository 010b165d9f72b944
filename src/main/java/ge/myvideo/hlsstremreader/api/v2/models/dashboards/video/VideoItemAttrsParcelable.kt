/*
 * Turns VideoItemAttrs into an Android Parcelable and back by hand, using Parceler's
 * IdentityCollection to track instances. write emits an identity number followed by every field in
 * a fixed order, and read consumes them in exactly that order. An instance seen before in the same
 * collection is written as its number only and read back as the same object. VideoItem's wrapper
 * calls write and read directly with its shared collection.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import java.util.Date

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `VideoItemAttrs$$Parcelable`(attrs: VideoItemAttrs) : Parcelable,
    ParcelWrapper<VideoItemAttrs> {
    private var videoItemAttrs: VideoItemAttrs = attrs

    override fun getParcel(): VideoItemAttrs {
        return videoItemAttrs
    }

    override fun describeContents() = 0

    /**
     * Each top-level write starts a fresh IdentityCollection, so identity numbers only mean
     * something within one parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = write(
        videoItemAttrs,
        dest,
        flags,
        IdentityCollection()
    )

    companion object {
        // Android finds this field by name to rebuild the wrapper, and reading starts with its own
        // fresh IdentityCollection.
        @SuppressLint("ParcelClassLoader")
        @JvmField
        val CREATOR: Parcelable.Creator<`VideoItemAttrs$$Parcelable`> =
            object : Parcelable.Creator<`VideoItemAttrs$$Parcelable`> {
                override fun createFromParcel(dest: Parcel): `VideoItemAttrs$$Parcelable` {
                    return `VideoItemAttrs$$Parcelable`(
                        read(
                            dest,
                            IdentityCollection()
                        )
                    )
                }

                override fun newArray(size: Int): Array<`VideoItemAttrs$$Parcelable`?> =
                    arrayOfNulls(size)
            }

        // If the collection already knows attrs, only its existing key is written. The reader then
        // resolves that key to the object it already built.
        @JvmStatic
        fun write(attrs: VideoItemAttrs, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {

            val projectionIdentity: Int = identityCollection.getKey(attrs)

            if (projectionIdentity != -1) {
                dest.writeInt(projectionIdentity)
                return
            }
            // put assigns the new key. Writing it first lets read recognise this instance later.
            val mine = identityCollection.put(attrs)
            dest.writeInt(mine)

            // The fields below must stay in the same order and types as in read, or every later
            // value is misread.
            dest.writeInt(attrs.status)
            dest.writeInt(attrs.userId)

            dest.writeString(attrs.username)
            dest.writeString(attrs.title)
            // Writes the result of getDescription(), which turns a null description into "". So
            // read never rebuilds a null description.
            dest.writeString(attrs.getDescription())
            dest.writeInt(attrs.duration)
            dest.writeLong(attrs.size)
            dest.writeInt(attrs.views)

            dest.writeString(attrs.frameSize)
            dest.writeString(attrs.bitrate)

            dest.writeInt(attrs.hd)

            dest.writeSerializable(attrs.uploadDate)

            dest.writeString(attrs.extension)
            dest.writeString(attrs.videoUploadDateFriendly)
            // Booleans travel as 1 or 0, and read treats only 1 as true.
            dest.writeInt(if (attrs.isSubscribed) 1 else 0)
            // banner is written with writeParcelable, so AdsZone has to be Parcelable.
            dest.writeParcelable(attrs.banner, flags)
            dest.writeInt(if (attrs.isPlayingHD) 1 else 0)
            dest.writeInt(if (attrs.isFavorite) 1 else 0)
            dest.writeInt(if (attrs.isLiked) 1 else 0)
            dest.writeInt(if (attrs.isDisLiked) 1 else 0)
        }

        @SuppressLint("ParcelClassLoader")
        @JvmStatic
        fun read(dest: Parcel, identityCollection: IdentityCollection): VideoItemAttrs {

            val identity = dest.readInt()

            if (identityCollection.containsKey(identity)) {
                if (identityCollection.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get<Any>(identity) as VideoItemAttrs
            }

            // The slot is reserved before any fields are read, so a nested reference back to this
            // object is caught as a loop.
            val key = identityCollection.reserve()

            // The !! reads throw if the parcel holds a null string for a non-null property.
            val attrs = VideoItemAttrs(
                status = dest.readInt(),
                userId = dest.readInt(),
                username = dest.readString()!!,
                title = dest.readString(),
                description = dest.readString(),
                duration = dest.readInt(),
                size = dest.readLong(),
                views = dest.readInt(),
                frameSize = dest.readString()!!,
                bitrate = dest.readString()!!,
                hd = dest.readInt(),
                uploadDate = dest.readSerializable() as Date,
                extension = dest.readString()!!,
                videoUploadDateFriendly = dest.readString()!!
            )

            // Replaces the reservation with the built object.
            identityCollection.put(key, attrs)

            // Flags come after the constructor fields because they can only be assigned once the
            // object exists.
            attrs.isSubscribed = dest.readInt() == 1

            // Uses this wrapper's class loader to find the banner's Parcelable class.
            attrs.banner = dest.readParcelable(
                `VideoItemAttrs$$Parcelable`::class.java.classLoader
            )

            attrs.isPlayingHD = dest.readInt() == 1
            attrs.isFavorite = dest.readInt() == 1
            attrs.isLiked = dest.readInt() == 1
            attrs.isDisLiked = dest.readInt() == 1

            // Also registers the object under the number read from the parcel, so later
            // back-references with that number return it.
            identityCollection.put(identity, attrs)

            return attrs
        }
    }
}
