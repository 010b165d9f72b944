/*
 * Builds human-readable track labels from ExoPlayer Format objects for track selection UIs.
 * buildTrackName picks which parts to include based on whether the sample MIME type is video,
 * audio or something else. Each part comes from a small builder that returns an empty string when
 * the format lacks the needed field. joinWithSeparator then drops empty parts, so missing fields
 * leave no stray commas. The language and bitrate builders are public and can be used alone.
 */
package ge.myvideo.hlsstremreader.player

import android.text.TextUtils
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.util.MimeTypes

object TrackFormatUtils {

    /**
     * Video labels read resolution, quality, id, MIME. For example, 1280x720 with a bitrate, id
     * "1" and video/avc gives "1280x720, HD, id:1, video/avc". Audio labels start with language
     * and channel/rate instead.
     */
    fun buildTrackName(format: Format): String {
        var trackName: String
        if (MimeTypes.isVideo(format.sampleMimeType)) {
            trackName = joinWithSeparator(
                buildResolutionString(format),
                buildBitrateString(format)
            )
            trackName = joinWithSeparator(trackName, buildTrackIdString(format))
            trackName = joinWithSeparator(trackName, buildSampleMimeTypeString(format))
        } else if (MimeTypes.isAudio(format.sampleMimeType)) {
            trackName = joinWithSeparator(
                buildLanguageString(format),
                buildAudioPropertyString(format)
            )
            trackName = joinWithSeparator(trackName, buildBitrateString(format))
            trackName = joinWithSeparator(trackName, buildTrackIdString(format))
            trackName = joinWithSeparator(trackName, buildSampleMimeTypeString(format))
        } else {
            trackName =
                    joinWithSeparator(buildLanguageString(format), buildBitrateString(format))
            trackName = joinWithSeparator(trackName, buildTrackIdString(format))
            trackName = joinWithSeparator(trackName, buildSampleMimeTypeString(format))
        }

        // Empty only when every part was missing.
        return if (trackName.isEmpty()) {
            "unknown"
        } else {
            trackName
        }
    }

    private fun buildResolutionString(format: Format): String {
        return if (format.width == Format.NO_VALUE || format.height == Format.NO_VALUE) "" else format.width.toString() + "x" + format.height
    }

    /**
     * For example, 2 channels at 48000 Hz give "2ch, 48000Hz". The part is omitted if either value
     * is unknown.
     */
    private fun buildAudioPropertyString(format: Format): String {
        return if (format.channelCount == Format.NO_VALUE || format.sampleRate == Format.NO_VALUE) "" else format.channelCount.toString() + "ch, " + format.sampleRate + "Hz"
    }

    /**
     * A missing language or "und" yields an empty part. Four three-letter codes map to fixed
     * display labels, and any other code is shown as given.
     */
    fun buildLanguageString(format: Format): String {
        return if (TextUtils.isEmpty(format.language) || "und" == format.language) {
            ""
        } else {
            when (format.language) {
                "geo" -> "ქართული"
                "rus" -> "რუსული"
                "eng" -> "ინგლისური"
                "tur" -> "თურქული"
                else -> format.language ?: "und"
            }
        }
    }

    /**
     * This does not print the bitrate itself. A known bitrate only switches on an HD/SD label
     * chosen from the format height.
     */
    fun buildBitrateString(format: Format): String {
        return if (format.bitrate == Format.NO_VALUE) "" else isHD(format.height)
    }

    /**
     * Adds ", " only when both sides are non-empty, so joining "" with "SD" gives "SD".
     */
    private fun joinWithSeparator(text1: String, text2: String): String {
        return if (text1.isEmpty()) {
            text2
        } else if (text2.isEmpty()) {
            text1
        } else {
            text1 + ", " + text2
        }
    }

    private fun buildTrackIdString(format: Format): String {
        return if (format.id == null) "" else "id:" + format.id!!
    }

    private fun buildSampleMimeTypeString(format: Format): String {
        return if (format.sampleMimeType == null) "" else format.sampleMimeType!!
    }

    /**
     * The cutoff is 720 rows. An unknown height (NO_VALUE, -1) is labelled SD.
     */
    private fun isHD(height: Int): String {
        return if (height >= 720) "HD" else "SD"
    }
}
