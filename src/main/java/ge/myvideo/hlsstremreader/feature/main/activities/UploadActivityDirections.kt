/*
 * Provides factory functions, on a class that cannot be instantiated, that each build a
 * NavDirections by forwarding their arguments unchanged and in order to the function of the same
 * name on MainNavDirections. The defaults declared on the parameters are the only logic here, and
 * they match those of the other Directions classes that forward to the same functions.
 */
package ge.myvideo.hlsstremreader.feature.main.activities

import androidx.navigation.NavDirections
import ge.myvideo.hlsstremreader.MainNavDirections
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel

class UploadActivityDirections private constructor() {
    companion object {
        /**
         * Because the defaulted upEnabled comes first, a call such as actionOpenVideo(videoId =
         * "x") is needed to rely on upEnabled being true.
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
         * No parameter has a default, so every playlist value must be supplied.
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
         * type and slug are required; every other argument is optional, with null for the strings
         * and channelObj and false for alternateView.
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
         * With no arguments the call forwards mode 0 and search true.
         */
        fun actionOpenSearch(mode: Int = 0, search: Boolean = true): NavDirections =
            MainNavDirections.actionOpenSearch(mode, search)

        /**
         * The userId default is the string "0", not an Int, and userChannel defaults to null.
         */
        fun actionOpenUserChannel(
            userId: String = "0",
            upEnabled: Boolean = true,
            userChannel: UserChannel? = null
        ): NavDirections = MainNavDirections.actionOpenUserChannel(userId, upEnabled, userChannel)

        fun openAccount(clean: Boolean = true): NavDirections = MainNavDirections.openAccount(clean)
    }
}
