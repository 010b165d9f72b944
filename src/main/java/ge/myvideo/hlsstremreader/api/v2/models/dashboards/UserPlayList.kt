/*
 * A BaseResponse holding a list of UserPlayListData, which Parceler rebuilds through the annotated
 * constructor.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards

import ge.myvideo.hlsstremreader.api.v2.models.BaseResponse

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class UserPlayList @ParcelConstructor constructor(val data: ArrayList<UserPlayListData>) : BaseResponse()
