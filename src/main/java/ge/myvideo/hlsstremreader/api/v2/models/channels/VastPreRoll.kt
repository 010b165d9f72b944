package ge.myvideo.hlsstremreader.api.v2.models.channels

import org.parceler.Parcel
import org.parceler.ParcelConstructor

/**
 * Parcelled as the element count, then each VastData in list order.
 */
@Parcel(value = Parcel.Serialization.BEAN)
data class VastPreRoll @ParcelConstructor constructor(
    val data: List<VastData>
)
