/*
 * Wraps a VideoItem as a RenderItem with mutable completion and error state, starting false and
 * null.
 */
package ge.myvideo.hlsstremreader.feature.video.ui.renderItems

import com.github.torrilio.proteus.misc.RenderItem

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoItem

class VideoRenderItem(val video: VideoItem,
                      var hasBeenCompletedOnce: Boolean = false,
                      var error: Throwable? = null
) : RenderItem()
