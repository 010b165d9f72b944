/*
 * Wraps one stored TV rewind history entry as a render item.
 */
package ge.myvideo.hlsstremreader.feature.tv.renderItems

import com.github.torrilio.proteus.misc.RenderItem
import ge.myvideo.hlsstremreader.api.persistance.models.TVRewindHistory

class TVRewindHistoryRenderItem(val tvRewindHistory: TVRewindHistory) : RenderItem()
