/*
 * Single-method callback that hands a chosen Date to its implementer.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.listeners

import java.util.Date

interface DVRDateClickListener {
    fun onDVRDateClicked(date: Date)
}
