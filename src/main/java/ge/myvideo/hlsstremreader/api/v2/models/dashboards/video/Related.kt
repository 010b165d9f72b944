/*
 * Wraps an ArrayList of VideoItem for Parceler, rebuilt through its annotated constructor.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class Related @ParcelConstructor constructor(
    val data : ArrayList<VideoItem>
)
