/*
 * One playlist entry with a type, an id, attributes and optional relationships; as a BaseResponse
 * it also carries error and message.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards

import ge.myvideo.hlsstremreader.api.v2.models.BaseResponse

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class UserPlayListData @ParcelConstructor constructor(
        val type: String,
        val id: Int,
        val attributes: UserPlayListAttributes,
        val relationships: UserPlayListRelationships?) : BaseResponse()
