/*
 * Wraps a list of VideoItem entries, which Parceler rebuilds through the annotated constructor.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoItem

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class UserPlayListVideos @ParcelConstructor constructor(val data: ArrayList<VideoItem>)
