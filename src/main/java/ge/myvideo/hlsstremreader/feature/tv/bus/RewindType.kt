/*
 * Rewind states: live or not, and whether next or previous are enabled.
 */
package ge.myvideo.hlsstremreader.feature.tv.bus

enum class RewindType {
    LIVE,
    NOT_LIVE,
    NEXT_ENABLED,
    NEXT_DISABLED,
    PREV_ENABLED,
    PREV_DISABLED
}
