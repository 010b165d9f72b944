/*
 * Offers navigation actions from WebViewActivity's scope. Each one passes its arguments unchanged
 * to the function of the same name in MainNavDirections and returns the NavDirections built there.
 * None adds logic of its own, so callers here can build the app's shared actions without naming
 * that class.
 */
package ge.myvideo.hlsstremreader.feature.main.activities

import androidx.navigation.NavDirections

import ge.myvideo.hlsstremreader.MainNavDirections
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel

class WebViewActivityDirections private constructor() {
  companion object {
    /**
     * videoId has no default but comes after a parameter that does, so a caller who wants the
     * default upEnabled must pass videoId by name.
     */
    fun actionOpenVideo(upEnabled: Boolean = true,videoId: String): NavDirections =
        MainNavDirections.actionOpenVideo(upEnabled,videoId)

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
     * Only type and slug are required; if not given, the date, time and channel fields stay null
     * and alternateView stays false.
     */
    fun actionOpenTvChannel(
      type: String,
      slug: String,
      dateString: String? = null,
      date: String? = null,
      time: String? = null,
      alternateView: Boolean = false,
      channelObj: Channel? = null
    ): NavDirections = MainNavDirections.actionOpenTvChannel(type,slug,dateString,date,time,alternateView,channelObj)

    fun actionOpenSearch(mode: Int = 0,search: Boolean = true): NavDirections =
        MainNavDirections.actionOpenSearch(mode,search)

    /**
     * When omitted, userId defaults to the string "0" and userChannel to null.
     */
    fun actionOpenUserChannel(userId: String = "0",upEnabled: Boolean = true,userChannel: UserChannel? = null): NavDirections =
        MainNavDirections.actionOpenUserChannel(userId,upEnabled,userChannel)

    fun openAccount(clean: Boolean = true): NavDirections = MainNavDirections.openAccount(clean)
  }
}
