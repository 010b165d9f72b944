/*
 * Lists the navigation actions reachable from the account screen; each function passes its
 * arguments unchanged to the matching MainNavDirections function and returns the NavDirections
 * that function builds.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments

import androidx.navigation.NavDirections

import ge.myvideo.hlsstremreader.MainNavDirections
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel

/**
 * The private constructor stops instances from being made, so callers use only the companion
 * functions.
 */
class AccountFragmentDirections private constructor() {
  companion object {
    /**
     * videoId has no default, so a caller that keeps the default upEnabled of true must pass
     * videoId by name.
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
    ): NavDirections = MainNavDirections.actionOpenUserPLaylistActivity(playlistName, channelName,
            avatarUrl, userId, playListId)

    /**
     * Only type and slug are required; the date, time and channel object default to null, and
     * alternateView defaults to false.
     */
    fun actionOpenTvChannel(
        type: String,
        slug: String,
        dateString: String? = null,
        date: String? = null,
        time: String? = null,
        alternateView: Boolean = false,
        channelObj: Channel? = null
    ): NavDirections = MainNavDirections.actionOpenTvChannel(type, slug, dateString, date, time,
            alternateView, channelObj)

    fun actionOpenSearch(mode: Int = 0, search: Boolean = true): NavDirections =
        MainNavDirections.actionOpenSearch(mode, search)

    /**
     * userId defaults to the string "0", not null.
     */
    fun actionOpenUserChannel(
        userId: String = "0",
        upEnabled: Boolean = true,
        userChannel: UserChannel? = null
    ): NavDirections = MainNavDirections.actionOpenUserChannel(userId, upEnabled, userChannel)

    fun openAccount(clean: Boolean = true): NavDirections = MainNavDirections.openAccount(clean)
  }
}
