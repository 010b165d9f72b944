/*
 * Lists the navigation actions that can start from the user channel screen. Each action forwards
 * its parameters unchanged to the action of the same name on MainNavDirections. The defaults
 * declared here therefore decide what callers get when they leave a parameter out. The private
 * constructor leaves the companion as the only way in.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments

import androidx.navigation.NavDirections

import ge.myvideo.hlsstremreader.MainNavDirections
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel

class UserChannelFragmentDirections private constructor() {
  companion object {
    /**
     * upEnabled comes before the required videoId, so a caller that wants its default must pass
     * videoId by name.
     */
    fun actionOpenVideo(upEnabled: Boolean = true, videoId: String): NavDirections =
        MainNavDirections.actionOpenVideo(upEnabled, videoId)

    fun openWebviewActivity(url: String): NavDirections = MainNavDirections.openWebviewActivity(url)

    /**
     * All five parameters are required. userId is an Int here, while UserChannelFragmentArgs keeps
     * it as a String.
     */
    fun actionOpenUserPLaylistActivity(
      playlistName: String,
      channelName: String,
      avatarUrl: String,
      userId: Int,
      playListId: Int
    ): NavDirections =
        MainNavDirections.actionOpenUserPLaylistActivity(playlistName, channelName, avatarUrl,
        userId, playListId)

    /**
     * Only type and slug are required. Each date and time field defaults to null, alternateView to
     * false and channelObj to null.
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
     * These defaults match UserChannelFragmentArgs ("0", true, null), so a call with no arguments
     * gives the same values fromBundle returns for an empty bundle.
     */
    fun actionOpenUserChannel(
      userId: String = "0",
      upEnabled: Boolean = true,
      userChannel: UserChannel? = null
    ): NavDirections = MainNavDirections.actionOpenUserChannel(userId, upEnabled, userChannel)

    /**
     * clean defaults to true when omitted.
     */
    fun openAccount(clean: Boolean = true): NavDirections = MainNavDirections.openAccount(clean)
  }
}
