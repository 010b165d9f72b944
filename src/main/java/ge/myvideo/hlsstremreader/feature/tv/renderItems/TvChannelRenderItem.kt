/*
 * Wraps a channel as a render item whose toString shows only that channel.
 */
package ge.myvideo.hlsstremreader.feature.tv.renderItems

import com.github.torrilio.proteus.misc.RenderItem
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel

class TvChannelRenderItem(val channel: Channel) : RenderItem() {
    override fun toString(): String {
        return "TvChannelRenderItem(channel=$channel)"
    }
}
