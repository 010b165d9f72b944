/*
 * Adds ExoPlayer Player extensions for state checks, position in seconds and video/audio track
 * lookup. Track lookup classifies each format by its sample MIME type using MimeTypes.
 * currentTrack reads the active track selections, and availableTracks reads every format in the
 * current track groups. Each lookup also has a top-level wrapper with a distinct JVM name for
 * callers that cannot use extension syntax.
 */
package ge.myvideo.hlsstremreader.player

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.MimeTypes
import java.util.ArrayList
import kotlin.math.abs
import timber.log.Timber

/**
 * True only when playback is requested and the player is ready. A buffering player with
 * playWhenReady set counts as not playing.
 */
fun Player.isPlaying(): Boolean =
    this.playWhenReady && this.playbackState == Player.STATE_READY

/**
 * Builds a log string such as "playWhenReady:true playbackState:ready".
 */
fun Player.playerStateString(): String {
    val builder = StringBuilder()

    builder.append("playWhenReady:").append(this.playWhenReady).append(" playbackState:")

    when (this.playbackState) {
        Player.STATE_BUFFERING -> builder.append("buffering")

        Player.STATE_ENDED -> builder.append("ended")

        Player.STATE_IDLE -> builder.append("idle")

        Player.STATE_READY -> builder.append("ready")

        else -> builder.append("unknown")

    }

    return builder.toString()
}

/**
 * Integer division truncates, so 2500 ms gives 2. abs turns a negative position into a positive
 * one.
 */
fun Player.getCurrentPositionSeconds(): Long =
    abs(this.currentPosition)/1000

/**
 * Scans all current selections. If several selected formats share a kind, the last one scanned
 * wins. The !! throws if the player reports no selections.
 */
fun Player.currentTrack(formatType: FormatType): Format? {
    var audioFormat: Format? = null
    var videoFormat: Format? = null

    for (i in 0 until this.currentTrackSelections!!.length) {
        val trackSelection = this.currentTrackSelections!!.get(i)
        val selectedFormat = trackSelection?.selectedFormat

        if (selectedFormat != null && MimeTypes.isAudio(selectedFormat.sampleMimeType)) {
            audioFormat = selectedFormat
        }

        if (selectedFormat != null && MimeTypes.isVideo(selectedFormat.sampleMimeType)) {
            videoFormat = selectedFormat
        }
    }

    // Returns null when no selected format has the requested kind.
    return if (formatType == FormatType.VIDEO) videoFormat else audioFormat

}

/**
 * The JvmName keeps this wrapper from clashing with the extension, which compiles to the same JVM
 * signature.
 */
@JvmName("currentTrackOf")
fun currentTrack(player: Player, type: FormatType): Format? = player.currentTrack(type)

/**
 * Only the list for the requested kind is ever filled; the other stays empty and is discarded.
 */
fun Player.availableTracks(formatType: FormatType): ArrayList<Format> {
    val listAudio: ArrayList<Format> = arrayListOf()
    val listVideo: ArrayList<Format> = arrayListOf()

    // With no track groups the method returns an empty list instead of throwing.
    if (this.currentTrackGroups != null) {
        for (groupIndex in 0 until this.currentTrackGroups!!.length) {
            val group = this.currentTrackGroups!!.get(groupIndex)
            for (formatIndex in 0 until group.length) {
                val format = group.getFormat(formatIndex)

                when {
                    MimeTypes.isAudio(format.sampleMimeType) && formatType == FormatType.AUDIO -> {
                        Timber.d("SimpleExoPlayer.availableTracks ${FormatType.AUDIO.name} $format")
                        listAudio.add(format)
                    }
                    MimeTypes.isVideo(format.sampleMimeType) && formatType == FormatType.VIDEO -> {
                        Timber.d("SimpleExoPlayer.availableTracks ${FormatType.VIDEO.name} $format")
                        listVideo.add(format)
                    }
                }
            }
        }

    }

    return if (formatType == FormatType.VIDEO) listVideo else listAudio
}

@JvmName("availableTracksOf")
fun availableTracks(player: Player, type: FormatType): ArrayList<Format> = player.availableTracks(type)
