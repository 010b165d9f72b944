/*
 * Names the TV control actions: quality and more menus, back or forward steps of 1, 5 and 30 or
 * jump to live, panel toggles, sharing and picture-in-picture.
 */
package ge.myvideo.hlsstremreader.api.bus.events

enum class TvControlEventSource{
    SHOW_QUALITY_DIALOG,
    SHOW_MORE_MENU,
    REWIND_BACK_5,
    REWIND_BACK_1,
    REWIND_FORWARD_5,
    REWIND_FORWARD_1,
    REWIND_BACK_30,
    REWIND_FORWARD_30,
    REWIND_LIVE,
    SHOW_HISTORY,
    HIDE_HISTORY,
    SHOW_DVR,
    HIDE_DVR,
    SHARE,
    SHOW_CHANNELS,
    SHOW_PROGRAMS,
    SHOW_SEARCH,
    HIDE_SEARCH,
    SHOW_DATES,
    CONTROLS_HIDDEN,
    CONTROLS_SHOWN,
    ACTIVATE_PIP,
    DEACTIVATE_PIP,
    MINIMIZE_EXIT
}
