/*
 * Provides navigation actions for the TV activity. Each method passes its arguments unchanged to
 * the MainNavDirections method of the same name and returns the NavDirections it gives back. The
 * default values declared here apply when a caller leaves out an argument.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.activity

import androidx.navigation.NavDirections
import ge.myvideo.hlsstremreader.MainNavDirections
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel

/**
 * The constructor is private, so this class is used only through its companion methods.
 */
class TvActivityDirections private constructor() {
  companion object {
    /**
     * upEnabled comes before the required videoId, so a caller who omits upEnabled must pass
     * videoId by name.
     */
    public fun actionOpenVideo(upEnabled: Boolean = true, videoId: String): NavDirections =
        MainNavDirections.actionOpenVideo(upEnabled, videoId)

    public fun openWebviewActivity(url: String): NavDirections =
        MainNavDirections.openWebviewActivity(url)

    public fun actionOpenUserPLaylistActivity(
      playlistName: String,
      channelName: String,
      avatarUrl: String,
      userId: Int,
      playListId: Int
    ): NavDirections = MainNavDirections.actionOpenUserPLaylistActivity(playlistName, channelName,
        avatarUrl, userId, playListId)

    /**
     * The parameters, with their order and defaults, match the fields of TvActivityArgs.
     */
    public fun actionOpenTvChannel(
      type: String,
      slug: String,
      dateString: String? = null,
      date: String? = null,
      time: String? = null,
      alternateView: Boolean = false,
      channelObj: Channel? = null
    ): NavDirections = MainNavDirections.actionOpenTvChannel(type, slug, dateString, date, time,
        alternateView, channelObj)

    public fun actionOpenSearch(mode: Int = 0, search: Boolean = true): NavDirections =
        MainNavDirections.actionOpenSearch(mode, search)

    /**
     * userId is a String here, whereas actionOpenUserPLaylistActivity takes an Int userId.
     */
    public fun actionOpenUserChannel(
      userId: String = "0",
      upEnabled: Boolean = true,
      userChannel: UserChannel? = null
    ): NavDirections = MainNavDirections.actionOpenUserChannel(userId, upEnabled, userChannel)

    public fun openAccount(clean: Boolean = true): NavDirections =
        MainNavDirections.openAccount(clean)
  }
}
