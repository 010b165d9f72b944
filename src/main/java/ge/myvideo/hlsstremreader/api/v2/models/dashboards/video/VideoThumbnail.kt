/*
 * Pairs an optional id with its required VideoThumbnailAttrs; the parcel reader builds it through
 * the annotated constructor.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class VideoThumbnail @ParcelConstructor constructor(
        val id: String?,
        val attributes: VideoThumbnailAttrs
)
