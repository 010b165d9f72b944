/*
 * Single-method callback that passes a clicked Program to its implementer.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.listeners

import ge.myvideo.hlsstremreader.api.v2.models.epg.Program

interface ProgramClickListener {
    fun onProgramClicked(program: Program)
}
