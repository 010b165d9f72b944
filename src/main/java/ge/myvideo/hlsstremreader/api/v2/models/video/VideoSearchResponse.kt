/*
 * Carries a list of VideoItem entries as data, with no Meta unlike GetVideosResponse.
 */
package ge.myvideo.hlsstremreader.api.v2.models.video

import ge.myvideo.hlsstremreader.api.v2.models.BaseResponse
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoItem

class VideoSearchResponse(
    val data: ArrayList<VideoItem>
) : BaseResponse()
