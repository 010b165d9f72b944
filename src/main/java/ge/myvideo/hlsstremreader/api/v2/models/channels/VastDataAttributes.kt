/*
 * Immutable attributes of one ad entry: a placement name, an on/off flag and a URL.
 */
package ge.myvideo.hlsstremreader.api.v2.models.channels

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(value = Parcel.Serialization.BEAN)
data class VastDataAttributes @ParcelConstructor constructor(
    val place: String,
    val enabled: Boolean,
    val url: String
)
