/*
 * Holds a thumbnail's file, url and size as non-null strings, passed together through the
 * annotated constructor when read.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class VideoThumbnailAttrs @ParcelConstructor constructor(
        val file: String,
        val url: String,
        val size: String
)
