/*
 * Turns a PlayingChunk into a Cast queue item that describes a live HLS stream. The chunk's name
 * becomes the title, its logo becomes the one image when it is present, and its url becomes the
 * content id, with the live stream type and the HLS MIME type set.
 */
package ge.myvideo.hlsstremreader.feature.tv.misc

import android.net.Uri

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.images.WebImage

import ge.myvideo.hlsstremreader.player.PlayingChunk

object CastUtil {
    fun buildMediaQueueItem(playingChunk: PlayingChunk): MediaQueueItem {
        val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW)

        mediaMetadata.putString(MediaMetadata.KEY_TITLE, playingChunk.name)

        val logo = playingChunk.logo
        if (logo != null) {
            mediaMetadata.addImage(WebImage(Uri.parse(logo)))
        }

        val movie = MediaInfo.Builder(playingChunk.url)
                .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                .setContentType("application/x-mpegURL")
                .setMetadata(mediaMetadata)
                .build()

        return MediaQueueItem.Builder(movie).build()
    }
}
