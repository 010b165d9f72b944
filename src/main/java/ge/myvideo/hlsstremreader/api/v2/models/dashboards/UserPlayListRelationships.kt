/*
 * Holds the optional UserPlayListVideos of one playlist entry, set through the Parceler
 * constructor.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class UserPlayListRelationships @ParcelConstructor constructor(val videos: UserPlayListVideos?)
