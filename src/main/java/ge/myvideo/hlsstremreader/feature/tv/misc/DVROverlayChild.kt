/*
 * Maps each overlay child to its active and passive drawable resources, used for the selected and
 * unselected states of its icon.
 */
package ge.myvideo.hlsstremreader.feature.tv.misc

import ge.myvideo.hlsstremreader.R

enum class DVROverlayChild(
    val logoActive: Int,
    val logoPassive: Int
) {
    DVR(
        R.drawable.ic_tv_menu_active,
        R.drawable.ic_tv_menu_passive
    ),
    SEARCH(
        R.drawable.ic_tv_search_active,
        R.drawable.ic_tv_search_passive
    ),
    HISTORY(
        R.drawable.ic_tv_history_active,
        R.drawable.ic_tv_history_passive
    );
}
