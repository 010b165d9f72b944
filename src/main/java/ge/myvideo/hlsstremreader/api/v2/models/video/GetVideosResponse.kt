/*
 * Pairs a list of VideoItem entries with a Meta object, as a BaseResponse subclass.
 */
package ge.myvideo.hlsstremreader.api.v2.models.video

import ge.myvideo.hlsstremreader.api.v2.models.BaseResponse
import ge.myvideo.hlsstremreader.api.v2.models.base.Meta
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoItem

class GetVideosResponse(
    val data: ArrayList<VideoItem>,
    val meta: Meta
) : BaseResponse()
