package ge.myvideo.hlsstremreader.feature.base.misc

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item the same offsets in pixels. between is the right-hand offset, the gap to the
 * next item in a horizontal row.
 */
class CommonItemSpaceDecoration(
    private val left: Int = 0,
    private val top: Int = 0,
    private val between: Int = 0,
    private val bottom: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, between, bottom)
    }
}
