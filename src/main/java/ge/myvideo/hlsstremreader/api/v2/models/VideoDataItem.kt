/*
 * Response model pairing one VideoItem with optional metadata: the signed-in user's activity lists
 * and an advert zone.
 */
package ge.myvideo.hlsstremreader.api.v2.models

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts.AdsZoneWrapper
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoItem

class VideoDataItem(val data: VideoItem, val meta: VideoMeta?) : BaseResponse() {

    override fun toString(): String {
        return "VideoDataItem(data=$data, meta=$meta)"
    }
    data class VideoMeta(
        val authActivity: VideoAuthActivity?,
        val advert: AdsZoneWrapper?
    ) {
        /**
         * advert is left out of the string, though it still counts in the equals and hashCode
         * generated for the data class.
         */
        override fun toString(): String {
            return "VideoMeta(authActivity=$authActivity)"
        }
        /**
         * Every list may be null as well as empty, so callers must handle both cases.
         */
        data class VideoAuthActivity(
            val likes: ArrayList<Int>?,
            val disLikes: ArrayList<Int>?,
            val favorites: ArrayList<Int>?,
            val subscribedUsers: ArrayList<Int>?
        ) {
            override fun toString(): String {
                return "AuthActivity(likes=$likes, disLikes=$disLikes, favorites=$favorites, subscribedUsers=$subscribedUsers)"
            }
        }
    }
}
