/*
 * Holds a list of VideoCategory entries under data, without extending BaseResponse.
 */
package ge.myvideo.hlsstremreader.api.v2.models.video

class GetVideoCategoriesResponse(
    val data: ArrayList<VideoCategory>
)
