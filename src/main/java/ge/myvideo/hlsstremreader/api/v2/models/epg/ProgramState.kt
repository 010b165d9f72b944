/*
 * Time-based phases of a program, as chosen by ProgramAttrs.state.
 */
package ge.myvideo.hlsstremreader.api.v2.models.epg

enum class ProgramState {
    PAST,
    LIVE,
    LIVE_FOREVER,
    FUTURE
}
