/*
 * Gson model of a channel list reply: the channels sit under "data" and a Meta under "meta", and
 * each defaults to an empty instance.
 */
package ge.myvideo.hlsstremreader.api.v2.models.channels

import com.google.gson.annotations.SerializedName

import ge.myvideo.hlsstremreader.api.v2.models.BaseResponse
import ge.myvideo.hlsstremreader.api.v2.models.base.Meta

import java.util.ArrayList

data class GetChannelsResponse(
    @SerializedName("data")
    var data: ArrayList<Channel> = ArrayList(),
    @SerializedName("meta")
    var meta: Meta = Meta()
) : BaseResponse()
