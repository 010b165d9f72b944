/*
 * Lists the two controller actions a PlayerControlEvent can carry.
 */
package ge.myvideo.hlsstremreader.api.bus.events

enum class PlayerControlEventSource{
    SHOW_CONTROLLER,
    HIDE_CONTROLLER,
}
