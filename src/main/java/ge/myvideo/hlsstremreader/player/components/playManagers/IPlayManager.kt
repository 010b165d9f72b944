/*
 * Playback-control contract that also extends Player.EventListener, so one implementation both
 * drives playback and receives the player's events.
 */
package ge.myvideo.hlsstremreader.player.components.playManagers

import com.google.android.exoplayer2.Player
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.player.PlayingChunk

interface IPlayManager : Player.EventListener {

    fun play(playingChunk: PlayingChunk, vastUrl: String?)

    fun pause()

    fun resume()

    fun showController()

    fun release()

    fun updateImage(channel: Channel?)


}
