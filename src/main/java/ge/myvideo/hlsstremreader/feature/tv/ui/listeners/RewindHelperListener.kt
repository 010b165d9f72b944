/*
 * Callbacks that either request a new chunk around a date or seek to a position.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.listeners

import java.util.Date

interface RewindHelperListener {
    fun getNewChunk(
        date: Date?,
        doNotCenter: Boolean = false,
        endDate: Date? = null
    )

    fun seekTo(position: Long)
    fun rewindAfterWindow(positionMs: Long)
}
