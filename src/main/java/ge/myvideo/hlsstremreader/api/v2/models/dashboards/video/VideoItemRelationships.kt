/*
 * Groups the relationships attached to a video item. likesTotal and thumbnails are required and
 * the other five may be null, and Parceler makes the group parcelable through its constructor.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts.AdsZones
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class VideoItemRelationships @ParcelConstructor constructor(
        val user: UserData?,
        val likesTotal: VideoItemLikesTotalRelationship,
        val thumbnails: VideoItemThumbnailsRelationship,
        val related: Related?,
        val sources: VideoSources?,
        val hashtags: Hashtags?,
        val advert: AdsZones?
) {
    /**
     * The text lists only hashtags, so the other relationships never appear in logs.
     */
    override fun toString(): String {
        return "VideoItemRelationships(3hashtags=$hashtags)"
    }
}
