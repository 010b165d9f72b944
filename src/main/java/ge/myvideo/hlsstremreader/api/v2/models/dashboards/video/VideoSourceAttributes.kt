/*
 * Holds one video source's url, quality, width and height as strings, all passed together through
 * the annotated constructor when the parcel reader rebuilds it.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class VideoSourceAttributes @ParcelConstructor constructor(
        val url: String,
        val quality: String,
        val width: String,
        val height: String
) {
    override fun toString(): String {
        return "VideoSourceAttributes(url='$url', quality='$quality', width='$width', height='$height')"
    }
}
