/*
 * Callback that opens a user channel, either from a user id or from a UserChannel object.
 */
package ge.myvideo.hlsstremreader.feature.main.listeners

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel

interface UserChannelOpenListener {
    fun openUserChannel(userId: Int)

    fun openUserChannel(userChannel: UserChannel)
}
