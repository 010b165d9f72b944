/*
 * Lists the navigation actions the feed videos screen can start. Each one passes its arguments
 * unchanged to the matching MainNavDirections function. The defaults declared here therefore
 * decide what an omitted argument becomes. The private constructor leaves the companion as the
 * only way to reach these actions.
 */
package ge.myvideo.hlsstremreader.feature.video.ui.fragments

import androidx.navigation.NavDirections

import ge.myvideo.hlsstremreader.MainNavDirections
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel

class FeedVideosFragmentDirections private constructor() {
    companion object {
        fun actionOpenVideo(upEnabled: Boolean = true, videoId: String): NavDirections =
                MainNavDirections.actionOpenVideo(upEnabled, videoId)

        fun openWebviewActivity(url: String): NavDirections =
                MainNavDirections.openWebviewActivity(url)

        fun actionOpenUserPLaylistActivity(playlistName: String, channelName: String,
                avatarUrl: String, userId: Int, playListId: Int): NavDirections =
                MainNavDirections.actionOpenUserPLaylistActivity(playlistName, channelName, avatarUrl,
                userId, playListId)

        /**
         * Only type and slug are required. If the other arguments are omitted, they are forwarded
         * as null, or as false for alternateView.
         */
        fun actionOpenTvChannel(
            type: String,
            slug: String,
            dateString: String? = null,
            date: String? = null,
            time: String? = null,
            alternateView: Boolean = false,
            channelObj: Channel? = null
        ): NavDirections = MainNavDirections.actionOpenTvChannel(type, slug, dateString, date, time, alternateView, channelObj)

        /**
         * A bare call sends mode 0 with search true.
         */
        fun actionOpenSearch(mode: Int = 0, search: Boolean = true): NavDirections =
                MainNavDirections.actionOpenSearch(mode, search)

        /**
         * userId is a String that defaults to "0" rather than null.
         */
        fun actionOpenUserChannel(userId: String = "0", upEnabled: Boolean = true,
                userChannel: UserChannel? = null): NavDirections =
                MainNavDirections.actionOpenUserChannel(userId, upEnabled, userChannel)

        fun openAccount(clean: Boolean = true): NavDirections = MainNavDirections.openAccount(clean)
    }
}
