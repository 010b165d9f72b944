/*
 * Provides factory functions, on a class that cannot be instantiated, that each return the
 * NavDirections built by the function of the same name on MainNavDirections, passing the same
 * arguments in the same order. The parameter defaults declared here are the only behaviour the
 * class adds.
 */
package ge.myvideo.hlsstremreader.feature.main.activities

import androidx.navigation.NavDirections
import ge.myvideo.hlsstremreader.MainNavDirections
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel

class UserPlayListActivityDirections private constructor() {
    companion object {
        /**
         * upEnabled defaults to true, but because it comes before the required videoId, callers
         * that leave it out must pass videoId as a named argument.
         */
        fun actionOpenVideo(
            upEnabled: Boolean = true,
            videoId: String
        ): NavDirections = MainNavDirections.actionOpenVideo(
            upEnabled,
            videoId
        )

        fun openWebviewActivity(url: String): NavDirections = MainNavDirections.openWebviewActivity(url)

        /**
         * Every argument is required. The three strings and two ints have the same names as the
         * fields that UserPlayListActivityArgs reads.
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

        /**
         * Only type and slug must be given; the date, dateString, time and channelObj arguments
         * default to null and alternateView to false.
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

        /**
         * Defaults forward mode 0 and search true.
         */
        fun actionOpenSearch(mode: Int = 0, search: Boolean = true): NavDirections =
            MainNavDirections.actionOpenSearch(mode, search)

        /**
         * userId is a String whose default is "0"; upEnabled defaults to true and userChannel to
         * null.
         */
        fun actionOpenUserChannel(
            userId: String = "0",
            upEnabled: Boolean = true,
            userChannel: UserChannel? = null
        ): NavDirections = MainNavDirections.actionOpenUserChannel(userId, upEnabled, userChannel)

        /**
         * clean is forwarded as true unless the caller says otherwise.
         */
        fun openAccount(clean: Boolean = true): NavDirections = MainNavDirections.openAccount(clean)
    }
}
