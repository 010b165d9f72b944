/*
 * Holds one search hit and the query that found it, for rendering. toString also shows the
 * inherited isSelected flag.
 */
package ge.myvideo.hlsstremreader.feature.tv.renderItems

import com.github.torrilio.proteus.misc.RenderItem
import ge.myvideo.hlsstremreader.api.v2.models.epg.ProgramWithChannelRelationship

class SearchItemRenderItem(val program: ProgramWithChannelRelationship, val query: String) : RenderItem() {
    override fun toString(): String {
        return "ProgramRenderItem(program=$program, query=${query}), dateMatchesRange=$isSelected"
    }
}
