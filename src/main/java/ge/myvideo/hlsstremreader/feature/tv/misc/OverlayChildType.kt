/*
 * Overlay child kinds, split into an L-prefixed group and a P-prefixed group.
 */
package ge.myvideo.hlsstremreader.feature.tv.misc

enum class OverlayChildType {
    L_DVR,
    L_SEARCH,
    L_HISTORY,

    P_PROGRAMS,
    P_CHANNELS,
    P_DAYS,
    P_SEARCH,
    P_CALENDAR,
    P_HISTORY
}
