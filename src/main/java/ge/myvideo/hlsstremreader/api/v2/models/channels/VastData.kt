/*
 * Holds one ad entry's type and attributes, rebuilt from a parcel through its annotated
 * constructor.
 */
package ge.myvideo.hlsstremreader.api.v2.models.channels

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(value = Parcel.Serialization.BEAN)
data class VastData @ParcelConstructor constructor(
    val type: String,
    val attributes: VastDataAttributes
)
