/*
 * Wraps a single User for Parceler, rebuilt through its annotated constructor.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import ge.myvideo.hlsstremreader.api.v2.models.User

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class UserData @ParcelConstructor constructor(
    val data : User
)
