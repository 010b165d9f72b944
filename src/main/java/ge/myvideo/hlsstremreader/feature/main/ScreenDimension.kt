package ge.myvideo.hlsstremreader.feature.main

/**
 * Screen size in pixels.
 */
data class ScreenDimension(val width: Int, val height: Int)
