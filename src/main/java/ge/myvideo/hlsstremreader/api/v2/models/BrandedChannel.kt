/*
 * Parceler bean model wrapping one UserChannel; BrandedChannel$$Parcelable rebuilds it through
 * this annotated constructor.
 */
package ge.myvideo.hlsstremreader.api.v2.models

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class BrandedChannel @ParcelConstructor constructor(val data: UserChannel)
