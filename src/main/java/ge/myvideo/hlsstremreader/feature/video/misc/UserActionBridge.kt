/*
 * Carries one auth-gated action with an optional video id, like/dislike attributes and user id;
 * toString leaves out both ids.
 */
package ge.myvideo.hlsstremreader.feature.video.misc

import ge.myvideo.hlsstremreader.api.v2.models.LikeDislikeTotal

class UserActionBridge(val action: AuthRequiredAction, val videoId: Int? = null, val attributes: LikeDislikeTotal.LikeDislikeTotalData.LikeDislikeTotalDataAttributes? = null, val userId: Int? = null) {
    override fun toString(): String {
        return "UserActionBridge(action=$action, attributes=$attributes)"
    }
}
