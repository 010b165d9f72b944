/*
 * Wraps a video source's required attributes for Parceler, and its toString shows those
 * attributes.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class VideoSource @ParcelConstructor constructor(
        val attributes: VideoSourceAttributes
) {
    override fun toString(): String {
        return "VideoSource(attributes=$attributes)"
    }
}
