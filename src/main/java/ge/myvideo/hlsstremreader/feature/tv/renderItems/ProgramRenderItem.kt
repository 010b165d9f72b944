/*
 * Pairs an EPG program with its channel as a render item. toString prints the program and the
 * inherited isSelected flag.
 */
package ge.myvideo.hlsstremreader.feature.tv.renderItems

import com.github.torrilio.proteus.misc.RenderItem
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.epg.Program

class ProgramRenderItem(val program: Program, val channel: Channel) : RenderItem() {
    override fun toString(): String {
        return "ProgramRenderItem(program=$program), dateMatchesRange=$isSelected"
    }
}
