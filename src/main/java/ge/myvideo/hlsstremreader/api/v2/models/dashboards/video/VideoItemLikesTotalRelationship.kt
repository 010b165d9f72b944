/*
 * Wraps a video item's like/dislike totals data as one required value, which Parceler turns into a
 * parcelable.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import ge.myvideo.hlsstremreader.api.v2.models.LikeDislikeTotal
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class VideoItemLikesTotalRelationship @ParcelConstructor constructor(val data: LikeDislikeTotal.LikeDislikeTotalData)
