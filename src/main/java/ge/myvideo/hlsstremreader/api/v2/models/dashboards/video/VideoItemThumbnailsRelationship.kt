/*
 * Holds a video item's thumbnail data as one required value, which Parceler turns into a
 * parcelable.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class VideoItemThumbnailsRelationship @ParcelConstructor constructor(val data: VideoItemThumbnailsRelationshipData)
