/*
 * Builds the navigation actions that the combined search screen can take. Each one passes its
 * arguments, in the same order, to the factory of the same name in MainNavDirections. Defaults
 * declared here are filled in before that call, so callers may leave them out.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments

import androidx.navigation.NavDirections
import ge.myvideo.hlsstremreader.MainNavDirections
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel

/**
 * The private constructor leaves the companion object as the only way to reach these factories.
 */
class CombinedSearchFragmentDirections private constructor() {
    companion object {
        /**
         * videoId has no default and comes after a defaulted parameter, so a caller that skips
         * upEnabled must name it, as in actionOpenVideo(videoId = "42").
         */
        fun actionOpenVideo(upEnabled: Boolean = true, videoId: String): NavDirections =
            MainNavDirections.actionOpenVideo(upEnabled, videoId)

        fun openWebviewActivity(url: String): NavDirections =
            MainNavDirections.openWebviewActivity(url)

        fun actionOpenUserPLaylistActivity(
            playlistName: String,
            channelName: String,
            avatarUrl: String,
            userId: Int,
            playListId: Int
        ): NavDirections =
            MainNavDirections.actionOpenUserPLaylistActivity(
                playlistName,
                channelName,
                avatarUrl,
                userId,
                playListId
            )

        /**
         * Only type and slug are required; the date and time strings and channelObj stay null
         * unless given.
         */
        fun actionOpenTvChannel(
            type: String,
            slug: String,
            dateString: String? = null,
            date: String? = null,
            time: String? = null,
            alternateView: Boolean = false,
            channelObj: Channel? = null
        ): NavDirections =
            MainNavDirections.actionOpenTvChannel(
                type,
                slug,
                dateString,
                date,
                time,
                alternateView,
                channelObj
            )

        /**
         * The defaults match those in CombinedSearchFragmentArgs, so a bare call opens search with
         * mode 0 and search true.
         */
        fun actionOpenSearch(mode: Int = 0, search: Boolean = true): NavDirections =
            MainNavDirections.actionOpenSearch(mode, search)

        /**
         * userId is a String here, defaulting to "0", while the playlist action takes it as an
         * Int.
         */
        fun actionOpenUserChannel(
            userId: String = "0",
            upEnabled: Boolean = true,
            userChannel: UserChannel? = null
        ): NavDirections =
            MainNavDirections.actionOpenUserChannel(userId, upEnabled, userChannel)

        fun openAccount(clean: Boolean = true): NavDirections =
            MainNavDirections.openAccount(clean)
    }
}
