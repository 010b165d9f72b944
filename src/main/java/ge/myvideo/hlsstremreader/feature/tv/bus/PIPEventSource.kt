/*
 * Names the picture-in-picture, window-mode or play-interruption transition an event reports.
 */
package ge.myvideo.hlsstremreader.feature.tv.bus

enum class PIPEventSource {
    ENTER_PIP,
    EXIT_PIP,
    ENTER_MWM,
    EXIT_MWM,
    INTERRUPT_PLAY
}
