/*
 * Single no-argument callback that ButtonComponentSpec's click method calls when present.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.misc

interface ButtonClickListener {
    fun onClick()
}
