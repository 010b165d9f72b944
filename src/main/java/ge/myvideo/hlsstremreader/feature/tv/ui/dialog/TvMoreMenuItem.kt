/*
 * Entries of the TV "more" menu, with disabled variants for both switchers.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.dialog

enum class TvMoreMenuItem {

    QUALITY_SWITCHER, QUALITY_SWITCHER_DISABLED,
    LANGUAGE_SWITCHER,LANGUAGE_SWITCHER_DISABLED,
    HELP
}
