/*
 * Single callback that reports a play request by adapter position.
 */
package ge.myvideo.hlsstremreader.feature.video.listeners

interface PlayRequestListener {
    fun onPlayRequested(position: Int)
}
