/*
 * Single callback that receives the VideoItem for which fullscreen is requested.
 */
package ge.myvideo.hlsstremreader.feature.video.listeners

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoItem

interface FullscreenRequestListener {
    fun onFullscreenRequested(videoItem: VideoItem)
}
