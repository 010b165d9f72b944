/*
 * Navigation actions for HomeFragment, each returning the matching MainNavDirections action with
 * the same arguments. The private constructor leaves the companion functions as the only way to
 * use it.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments

import androidx.navigation.NavDirections

import ge.myvideo.hlsstremreader.MainNavDirections
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel

class HomeFragmentDirections private constructor() {
	companion object {
		/**
		 * upEnabled defaults to true, so callers usually pass only videoId.
		 */
		fun actionOpenVideo(upEnabled: Boolean = true, videoId: String): NavDirections = MainNavDirections.actionOpenVideo(upEnabled, videoId)

		fun openWebviewActivity(url: String): NavDirections = MainNavDirections.openWebviewActivity(url)

		fun actionOpenUserPLaylistActivity(playlistName: String, channelName: String, avatarUrl: String, userId: Int, playListId: Int): NavDirections = MainNavDirections.actionOpenUserPLaylistActivity(playlistName, channelName, avatarUrl, userId, playListId)

		/**
		 * Only type and slug are required; the other arguments default to null or false.
		 */
		fun actionOpenTvChannel(type: String, slug: String, dateString: String? = null, date: String? = null, time: String? = null, alternateView: Boolean = false, channelObj: Channel? = null): NavDirections = MainNavDirections.actionOpenTvChannel(type, slug, dateString, date, time, alternateView, channelObj)

		/**
		 * With no arguments this opens search with mode 0 and search set to true.
		 */
		fun actionOpenSearch(mode: Int = 0, search: Boolean = true): NavDirections = MainNavDirections.actionOpenSearch(mode, search)

		/**
		 * userId defaults to the string "0" and userChannel to null.
		 */
		fun actionOpenUserChannel(userId: String = "0", upEnabled: Boolean = true, userChannel: UserChannel? = null): NavDirections = MainNavDirections.actionOpenUserChannel(userId, upEnabled, userChannel)

		fun openAccount(clean: Boolean = true): NavDirections = MainNavDirections.openAccount(clean)
	}
}
