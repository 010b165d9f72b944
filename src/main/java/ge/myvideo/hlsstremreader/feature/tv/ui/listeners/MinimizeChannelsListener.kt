/*
 * Single-method callback with no arguments, invoked to request minimizing.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.listeners

interface MinimizeChannelsListener {
    fun onMinimizeRequested()
}
