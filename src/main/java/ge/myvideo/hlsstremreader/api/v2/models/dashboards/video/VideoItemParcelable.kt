/*
 * Writes a VideoItem into an Android Parcel and reads it back. It stores the item's own type and
 * id, then delegates attributes and relationships to their wrappers through one shared
 * IdentityCollection. Identity numbers let repeated instances be written once and rebuilt as the
 * same object. read must consume values in the exact order write produced them.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `VideoItem$$Parcelable`(videoItem: VideoItem) : Parcelable, ParcelWrapper<VideoItem> {
    private var videoItem: VideoItem = videoItem

    override fun getParcel(): VideoItem {
        return videoItem
    }

    override fun describeContents() = 0

    /**
     * A fresh IdentityCollection per top-level write scopes identity numbers to this parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.`VideoItem$$Parcelable`.Companion.write(
        videoItem,
        dest,
        flags,
        IdentityCollection()
    )

    companion object {
        @SuppressLint("ParcelClassLoader")
        @JvmField
        val CREATOR: Parcelable.Creator<ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.`VideoItem$$Parcelable`> =
            object : Parcelable.Creator<ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.`VideoItem$$Parcelable`> {
                override fun createFromParcel(dest: Parcel): ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.`VideoItem$$Parcelable` {
                    return ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.`VideoItem$$Parcelable`(
                        ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.`VideoItem$$Parcelable`.Companion.read(
                            dest,
                            IdentityCollection()
                        )
                    )
                }

                override fun newArray(size: Int): Array<ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.`VideoItem$$Parcelable`?> = arrayOfNulls(size)
            }

        // If the item was already written with this collection, only its key goes out and nothing
        // else follows.
        @JvmStatic
        fun write(videoItem: VideoItem, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {

            val projectionIdentity: Int = identityCollection.getKey(videoItem)

            if (projectionIdentity != -1) {
                dest.writeInt(projectionIdentity)
                return
            }
            val mine = identityCollection.put(videoItem)
            dest.writeInt(mine)

            // This order must match read: type, id, attributes, then relationships.
            dest.writeString(videoItem.type)
            dest.writeInt(videoItem.id)

            // Passing the same collection lets objects shared between nested parts be written
            // once.
            `VideoItemAttrs$$Parcelable`.write(videoItem.attributes, dest, flags, identityCollection)
            `VideoItemRelationships$$Parcelable`.write(videoItem.relationships, dest, flags, identityCollection)
        }

        @JvmStatic
        fun read(dest: Parcel, identityCollection: IdentityCollection): VideoItem {

            val identity = dest.readInt()

            // A reserved but unfinished identity means the item refers back to itself during
            // construction, which cannot be rebuilt.
            if (identityCollection.containsKey(identity)) {
                if (identityCollection.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get<Any>(identity) as VideoItem
            }

            // Reserving first makes a nested back-reference to this item fail as a loop instead of
            // reading garbage.
            val key = identityCollection.reserve()

            val type = dest.readString()!!
            val id = dest.readInt()

            val attributes = `VideoItemAttrs$$Parcelable`.read(dest, identityCollection)
            val relationships = `VideoItemRelationships$$Parcelable`.read(dest, identityCollection)

            // The relationships reader can return null, but VideoItem needs a non-null value, so a
            // null here throws.
            val videoItem = VideoItem(type, id, attributes, relationships!!)

            // The item is stored under both the reserved key and the parcel's identity number, so
            // back-references by either resolve to it.
            identityCollection.put(key, videoItem)
            identityCollection.put(identity, videoItem)


            return videoItem
        }
    }
}
