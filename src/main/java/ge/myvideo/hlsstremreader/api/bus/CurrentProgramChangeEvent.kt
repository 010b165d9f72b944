/*
 * Bus event carrying a channel logo and the program now airing, either of which may be null.
 */
package ge.myvideo.hlsstremreader.api.bus

import ge.myvideo.hlsstremreader.api.v2.models.epg.Program

class CurrentProgramChangeEvent(val chanLogo: String?, val program: Program?) {
    override fun toString(): String {
        return "CurrentProgramChangeEvent(chanLogo=$chanLogo, program=$program)"
    }
}
