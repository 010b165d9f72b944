/*
 * Vertical, non-reversed list layout manager whose scrolling can be switched off through
 * canScroll, and whose smooth scrolls go through SnapTopLinearSmoothScroller so the target row
 * lines up with the top of the list.
 */
package ge.myvideo.hlsstremreader.feature.video.misc

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomLinearLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {
    var canScroll = true

    override fun smoothScrollToPosition(recyclerView: RecyclerView, recyclerViewSt: RecyclerView.State, position: Int) {
        val smoothScroller = SnapTopLinearSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    fun changeSrollCap(_canScroll: Boolean) {
        canScroll = _canScroll
    }

    /**
     * Returning false stops RecyclerView from scrolling vertically on user input.
     */
    override fun canScrollVertically(): Boolean {
        return canScroll
    }
}
