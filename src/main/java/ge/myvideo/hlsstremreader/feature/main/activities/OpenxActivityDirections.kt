/*
 * Builds NavDirections for the app's navigation actions by handing each call, with its arguments
 * unchanged, to the function of the same name on MainNavDirections. The private constructor means
 * the class is only used through its companion object. The default parameter values let callers
 * leave out optional arguments such as upEnabled, the date fields or the channel objects.
 */
package ge.myvideo.hlsstremreader.feature.main.activities

import androidx.navigation.NavDirections
import ge.myvideo.hlsstremreader.MainNavDirections
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel

class OpenxActivityDirections private constructor() {
    companion object {
        fun actionOpenVideo(upEnabled: Boolean = true, videoId: String): NavDirections =
                MainNavDirections.actionOpenVideo(upEnabled, videoId)
        fun openWebviewActivity(url: String): NavDirections =
                MainNavDirections.openWebviewActivity(url)
        fun actionOpenUserPLaylistActivity(playlistName: String, channelName: String, avatarUrl: String, userId: Int, playListId: Int): NavDirections =
                MainNavDirections.actionOpenUserPLaylistActivity(playlistName, channelName, avatarUrl, userId, playListId)
        /**
         * The four nullable arguments default to null and alternateView defaults to false, so a
         * caller can give only type and slug.
         */
        fun actionOpenTvChannel(type: String, slug: String, dateString: String? = null, date: String? = null, time: String? = null, alternateView: Boolean = false, channelObj: Channel? = null): NavDirections =
                MainNavDirections.actionOpenTvChannel(type, slug, dateString, date, time, alternateView, channelObj)
        fun actionOpenSearch(mode: Int = 0, search: Boolean = true): NavDirections =
                MainNavDirections.actionOpenSearch(mode, search)
        /**
         * userId is a String defaulting to "0", not an Int, unlike the playlist action above.
         */
        fun actionOpenUserChannel(userId: String = "0", upEnabled: Boolean = true, userChannel: UserChannel? = null): NavDirections =
                MainNavDirections.actionOpenUserChannel(userId, upEnabled, userChannel)
        fun openAccount(clean: Boolean = true): NavDirections =
                MainNavDirections.openAccount(clean)
    }
}
