/*
 * Carries a video item's two required thumbnails for Parceler: _default, filled by Gson from the
 * JSON key "default", and screen.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class VideoItemThumbnailsRelationshipData @ParcelConstructor constructor(
        @SerializedName("default")
        val _default: VideoThumbnail,
        val screen: VideoThumbnail
)
