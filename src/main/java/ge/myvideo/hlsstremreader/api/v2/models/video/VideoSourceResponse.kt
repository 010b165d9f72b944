/*
 * Wraps a list of VideoSource entries as data in a BaseResponse.
 */
package ge.myvideo.hlsstremreader.api.v2.models.video

import ge.myvideo.hlsstremreader.api.v2.models.BaseResponse

class VideoSourceResponse(
    val data: ArrayList<VideoSource>,
) : BaseResponse()
