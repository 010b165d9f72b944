/*
 * Provides factory functions, on a class that cannot be instantiated, that each build a
 * NavDirections by passing their arguments unchanged and in the same order to the function of the
 * same name on MainNavDirections. No logic runs here apart from the default values declared on the
 * parameters, which are what a caller gets for any argument it leaves out.
 */
package ge.myvideo.hlsstremreader.feature.main.activities

import androidx.navigation.NavDirections
import ge.myvideo.hlsstremreader.MainNavDirections
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel

class SplashScreenActivityDirections private constructor() {
    companion object {
        /**
         * videoId has no default but follows a defaulted parameter, so a caller that skips
         * upEnabled must pass videoId by name.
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
         * All five values are required; the three strings and two ints have the same names as the
         * fields of UserPlayListActivityArgs.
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
         * Only type and slug are required; the three date and time strings and channelObj default
         * to null and alternateView to false.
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

        fun actionOpenSearch(mode: Int = 0, search: Boolean = true): NavDirections =
            MainNavDirections.actionOpenSearch(mode, search)

        /**
         * userId is a String here whose default is "0", while the playlist action above takes its
         * userId as an Int.
         */
        fun actionOpenUserChannel(
            userId: String = "0",
            upEnabled: Boolean = true,
            userChannel: UserChannel? = null
        ): NavDirections = MainNavDirections.actionOpenUserChannel(userId, upEnabled, userChannel)

        /**
         * Called without an argument, clean is passed as true.
         */
        fun openAccount(clean: Boolean = true): NavDirections = MainNavDirections.openAccount(clean)
    }
}
