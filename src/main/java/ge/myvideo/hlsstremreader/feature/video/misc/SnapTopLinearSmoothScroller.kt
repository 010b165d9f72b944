/*
 * Smooth scroller used by CustomLinearLayoutManager that stops with the target view's top edge at
 * the list's top.
 */
package ge.myvideo.hlsstremreader.feature.video.misc

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

internal class SnapTopLinearSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // The value is milliseconds per pixel, so multiplying it by 5 makes scrolling five times
        // slower.
        return super.calculateSpeedPerPixel(displayMetrics) * 5f
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
