/*
 * Gathers the navigation actions this dashboard can take. Each companion function passes its
 * arguments unchanged to the matching MainNavDirections action and returns the NavDirections it
 * builds. The private constructor leaves the companion as the only way to use the class.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments

import androidx.navigation.NavDirections
import ge.myvideo.hlsstremreader.MainNavDirections
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel

class UserFragmentDirections private constructor() {

    companion object {

        /**
         * upEnabled comes first and has a default while videoId does not, so a caller relying on
         * the default must pass videoId by name.
         */
        fun actionOpenVideo(upEnabled: Boolean = true, videoId: String): NavDirections = MainNavDirections.actionOpenVideo(upEnabled, videoId)

        fun openWebviewActivity(url: String): NavDirections = MainNavDirections.openWebviewActivity(url)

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

        /**
         * Only type and slug are required. The three date and time strings and channelObj default
         * to null, and alternateView defaults to false.
         */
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

        fun actionOpenSearch(mode: Int = 0, search: Boolean = true): NavDirections = MainNavDirections.actionOpenSearch(mode, search)

        /**
         * The default "0" matches the 0 that UserFragment reads when its activity was launched
         * without extras.
         */
        fun actionOpenUserChannel(
            userId: String = "0",
            upEnabled: Boolean = true,
            userChannel: UserChannel? = null
        ): NavDirections = MainNavDirections.actionOpenUserChannel(userId, upEnabled, userChannel)

        fun openAccount(clean: Boolean = true): NavDirections = MainNavDirections.openAccount(clean)

    }
}
