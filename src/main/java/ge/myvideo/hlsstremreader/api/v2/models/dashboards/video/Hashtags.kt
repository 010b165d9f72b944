/*
 * Wraps a list of HashtagData for Parceler, rebuilt through its annotated constructor.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class Hashtags @ParcelConstructor constructor(
    val data : List<HashtagData>,
)
