package ge.myvideo.hlsstremreader.core.baseClasses

/**
 * Player signals posted on KBus: the available tracks changed, or the bottom menu is asked for.
 */
enum class PlayerEvents {
    TRACKS_CHANGED,
    SHOW_BOTTOM
}
