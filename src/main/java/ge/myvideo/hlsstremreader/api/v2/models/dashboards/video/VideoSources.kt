/*
 * Holds the list of VideoSource entries; hasSD is true only with two or more entries, so a
 * single-entry list gives false.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class VideoSources @ParcelConstructor constructor(val data: ArrayList<VideoSource>) {
    override fun toString(): String {
        return "VideoSources(data=$data)"
    }

    fun hasSD(): Boolean {
        return data.size > 1
    }
}
