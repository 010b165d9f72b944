/*
 * Builds the navigation actions for the main graph. Each companion factory wraps its arguments in
 * a private data class that implements androidx NavDirections, the type that
 * NavController.navigate accepts. That class reports a fixed action id from R.id, and getArguments
 * packs its fields into a new Bundle under string keys. The destination reads those same keys
 * back, so renaming a key or changing its value type here breaks the read on the other side. As
 * data classes, two directions with equal fields compare equal.
 */
package ge.myvideo.hlsstremreader

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel
import java.io.Serializable

class MainNavDirections private constructor() {
  companion object {
    /**
     * videoId has no default but comes after the defaulted upEnabled, so a caller that omits
     * upEnabled must name it, as in actionOpenVideo(videoId = "42").
     */
    public fun actionOpenVideo(upEnabled: Boolean = true, videoId: String): NavDirections =
        ActionOpenVideo(upEnabled, videoId)

    public fun openWebviewActivity(url: String): NavDirections = OpenWebviewActivity(url)

    public fun actionOpenUserPLaylistActivity(
      playlistName: String,
      channelName: String,
      avatarUrl: String,
      userId: Int,
      playListId: Int,
    ): NavDirections = ActionOpenUserPLaylistActivity(playlistName, channelName, avatarUrl, userId,
        playListId)

    public fun actionOpenTvChannel(
      type: String,
      slug: String,
      dateString: String? = null,
      date: String? = null,
      time: String? = null,
      alternateView: Boolean = false,
      channelObj: Channel? = null,
    ): NavDirections = ActionOpenTvChannel(type, slug, dateString, date, time, alternateView,
        channelObj)

    public fun actionOpenSearch(mode: Int = 0, search: Boolean = true): NavDirections =
        ActionOpenSearch(mode, search)

    /**
     * userId is a String here and is stored with putString, while the playlist action stores an
     * Int userId. Bundle getters return their default when the stored type differs, so the reader
     * must use getString for this key.
     */
    public fun actionOpenUserChannel(
      userId: String = "0",
      upEnabled: Boolean = true,
      userChannel: UserChannel? = null,
    ): NavDirections = ActionOpenUserChannel(userId, upEnabled, userChannel)

    public fun openAccount(clean: Boolean = true): NavDirections = OpenAccount(clean)
  }

  private data class ActionOpenVideo(
    public val upEnabled: Boolean = true,
    public val videoId: String,
  ) : NavDirections {
    /**
     * The returned id must name an action reachable from the current destination, or navigation
     * with these directions fails.
     */
    public override fun getActionId(): Int = R.id.actionOpenVideo

    public override fun getArguments(): Bundle = Bundle().apply {
      // The key is "up_enabled", not the property name. ActionOpenUserChannel writes the same key,
      // so destinations reading it share one spelling.
      this.putBoolean("up_enabled", this@ActionOpenVideo.upEnabled)
      this.putString("videoId", this@ActionOpenVideo.videoId)
    }
  }

  private data class OpenWebviewActivity(
    public val url: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.openWebviewActivity

    public override fun getArguments(): Bundle = Bundle().apply {
      this.putString("url", this@OpenWebviewActivity.url)
    }
  }

  private data class ActionOpenUserPLaylistActivity(
    public val playlistName: String,
    public val channelName: String,
    public val avatarUrl: String,
    public val userId: Int,
    public val playListId: Int,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.actionOpenUserPLaylistActivity

    public override fun getArguments(): Bundle = Bundle().apply {
      this.putString("playlistName", this@ActionOpenUserPLaylistActivity.playlistName)
      this.putString("channelName", this@ActionOpenUserPLaylistActivity.channelName)
      this.putString("avatarUrl", this@ActionOpenUserPLaylistActivity.avatarUrl)
      this.putInt("userId", this@ActionOpenUserPLaylistActivity.userId)
      this.putInt("playListId", this@ActionOpenUserPLaylistActivity.playListId)
    }
  }

  private data class ActionOpenTvChannel(
    public val type: String,
    public val slug: String,
    public val dateString: String? = null,
    public val date: String? = null,
    public val time: String? = null,
    public val alternateView: Boolean = false,
    public val channelObj: Channel? = null,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.actionOpenTvChannel

    public override fun getArguments(): Bundle = Bundle().apply {
      this.putString("type", this@ActionOpenTvChannel.type)
      this.putString("slug", this@ActionOpenTvChannel.slug)
      // These nullable values are written even when null, so the keys are present but map to null
      // rather than being absent.
      this.putString("dateString", this@ActionOpenTvChannel.dateString)
      this.putString("date", this@ActionOpenTvChannel.date)
      this.putString("time", this@ActionOpenTvChannel.time)
      this.putBoolean("alternateView", this@ActionOpenTvChannel.alternateView)
      // The check runs on the Channel class at each call. Parcelable wins over Serializable when
      // both apply. If Channel implements neither, no "channelObj" entry is written at all. A null
      // channelObj casts to a null Parcelable and is stored as null.
      if (Parcelable::class.java.isAssignableFrom(Channel::class.java)) {
        this.putParcelable("channelObj", this@ActionOpenTvChannel.channelObj as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Channel::class.java)) {
        this.putSerializable("channelObj", this@ActionOpenTvChannel.channelObj as Serializable?)
      }
    }
  }

  private data class ActionOpenSearch(
    public val mode: Int = 0,
    public val search: Boolean = true,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.actionOpenSearch

    public override fun getArguments(): Bundle = Bundle().apply {
      this.putInt("mode", this@ActionOpenSearch.mode)
      this.putBoolean("search", this@ActionOpenSearch.search)
    }
  }

  private data class ActionOpenUserChannel(
    public val userId: String = "0",
    public val upEnabled: Boolean = true,
    public val userChannel: UserChannel? = null,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.actionOpenUserChannel

    public override fun getArguments(): Bundle = Bundle().apply {
      this.putString("userId", this@ActionOpenUserChannel.userId)
      this.putBoolean("up_enabled", this@ActionOpenUserChannel.upEnabled)
      // This follows the same rule as channelObj. UserChannel is stored as Parcelable if it
      // implements it, otherwise as Serializable, and with no entry if it implements neither.
      if (Parcelable::class.java.isAssignableFrom(UserChannel::class.java)) {
        this.putParcelable("userChannel", this@ActionOpenUserChannel.userChannel as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(UserChannel::class.java)) {
        this.putSerializable("userChannel", this@ActionOpenUserChannel.userChannel as Serializable?)
      }
    }
  }

  private data class OpenAccount(
    public val clean: Boolean = true,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.openAccount

    public override fun getArguments(): Bundle = Bundle().apply {
      // clean defaults to true through openAccount, so this key is always written, as true unless
      // the caller passes false.
      this.putBoolean("clean", this@OpenAccount.clean)
    }
  }
}
