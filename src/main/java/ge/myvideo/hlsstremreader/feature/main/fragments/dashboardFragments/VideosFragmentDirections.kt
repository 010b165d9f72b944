/*
 * Offers the same navigation actions as the user dashboard's directions. Each is a one-line
 * companion function that forwards its arguments to MainNavDirections and returns the
 * NavDirections it builds. The constructor is private, so the class serves only as a namespace for
 * these functions.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments

import androidx.navigation.NavDirections
import ge.myvideo.hlsstremreader.MainNavDirections
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel

class VideosFragmentDirections private constructor() {

    companion object {

        /**
         * videoId has no default yet follows the defaulted upEnabled, so callers keeping that
         * default must name videoId.
         */
        fun actionOpenVideo(upEnabled: Boolean = true, videoId: String): NavDirections = MainNavDirections.actionOpenVideo(upEnabled, videoId)

        fun openWebviewActivity(url: String): NavDirections = MainNavDirections.openWebviewActivity(url)

        /**
         * All five values are required. The user and playlist ids are Int here, unlike the String
         * user id taken by actionOpenUserChannel.
         */
        fun actionOpenUserPLaylistActivity(
            playlistName: String,
            channelName: String,
            avatarUrl: String,
            userId: Int,
            playListId: Int
        ): NavDirections = MainNavDirections.actionOpenUserPLaylistActivity(
            playlistName,
            channelName,
            avatarUrl,
            userId,
            playListId
        )

        fun actionOpenTvChannel(
            type: String,
            slug: String,
            dateString: String? = null,
            date: String? = null,
            time: String? = null,
            alternateView: Boolean = false,
            channelObj: Channel? = null
        ): NavDirections = MainNavDirections.actionOpenTvChannel(
            type,
            slug,
            dateString,
            date,
            time,
            alternateView,
            channelObj
        )

        /**
         * Called with no arguments, this yields mode 0 with search set to true.
         */
        fun actionOpenSearch(mode: Int = 0, search: Boolean = true): NavDirections = MainNavDirections.actionOpenSearch(mode, search)

        fun actionOpenUserChannel(
            userId: String = "0",
            upEnabled: Boolean = true,
            userChannel: UserChannel? = null
        ): NavDirections = MainNavDirections.actionOpenUserChannel(userId, upEnabled, userChannel)

        fun openAccount(clean: Boolean = true): NavDirections = MainNavDirections.openAccount(clean)

    }
}
