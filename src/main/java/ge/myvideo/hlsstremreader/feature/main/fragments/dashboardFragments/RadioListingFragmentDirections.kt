/*
 * Exposes the navigation actions available from RadioListingFragment as static calls. Each one
 * forwards its arguments unchanged and in the same order to the matching MainNavDirections
 * function. The private constructor and companion object make it a holder of functions with no
 * instances or state.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments

import ge.myvideo.hlsstremreader.MainNavDirections
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel

class RadioListingFragmentDirections private constructor() {
    companion object {
        /**
         * videoId has no default but follows a defaulted parameter, so a caller that omits
         * upEnabled must pass videoId by name.
         */
        fun actionOpenVideo(upEnabled: Boolean = true, videoId: String) = 
                MainNavDirections.actionOpenVideo(upEnabled, videoId)
    
        fun openWebviewActivity(url: String) = 
                MainNavDirections.openWebviewActivity(url)
    
        fun actionOpenUserPLaylistActivity(playlistName: String, channelName: String,
            avatarUrl: String, userId: Int, playListId: Int) = 
                MainNavDirections.actionOpenUserPLaylistActivity(playlistName, channelName,
                        avatarUrl, userId, playListId)
    
        /**
         * Only type and slug are required. The five trailing options default to null or false and
         * are passed positionally, so their order here must match MainNavDirections.
         */
        fun actionOpenTvChannel(
            type: String,
            slug: String,
            dateString: String? = null,
            date: String? = null,
            time: String? = null,
            alternateView: Boolean = false,
            channelObj: Channel? = null
        ) = MainNavDirections.actionOpenTvChannel(type, slug, dateString, date, time,
                alternateView, channelObj)
    
        fun actionOpenSearch(mode: Int = 0, search: Boolean = true) = 
                MainNavDirections.actionOpenSearch(mode, search)
    
        /**
         * Every parameter has a default, so a bare call forwards userId "0", upEnabled true and a
         * null userChannel.
         */
        fun actionOpenUserChannel(
            userId: String = "0",
            upEnabled: Boolean = true,
            userChannel: UserChannel? = null
        ) = MainNavDirections.actionOpenUserChannel(userId, upEnabled,
                userChannel)
    
        fun openAccount(clean: Boolean = true) = 
                MainNavDirections.openAccount(clean)
    }
}
