/*
 * Builds a Litho Recycler from the given binder and attaches the given SnapHelper to the
 * underlying RecyclerView lazily, from a scroll listener. The RecyclerView instance is obtained
 * there from the listener's callback argument.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.misc

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Recycler
import com.facebook.litho.widget.RecyclerBinder

@LayoutSpec
class SnappyRecyclerSpec {

  companion object {
    @JvmStatic
    fun onCreateLayout(
        c: ComponentContext,
        @Prop binder: RecyclerBinder,
        @Prop nestedScrollingEnabled: Boolean,
        @Prop snapHelper: SnapHelper
    ): Component {

      return Recycler.create(c)
          .onScrollListener(object : RecyclerView.OnScrollListener() {

            // Guards this listener instance only; each run of onCreateLayout builds a new listener
            // with the flag reset to false.
            var mAlreadySetSnap = false

            // The snap helper is attached once, on the first scroll state change
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
              super.onScrollStateChanged(recyclerView, newState)

              // Without the flag, attachToRecyclerView would be called again on every later state
              // change, such as each drag, fling and return to idle.
              if (!mAlreadySetSnap) {
                mAlreadySetSnap = true
                // Snapping therefore applies only from the first scroll state change onward;
                // before that, no snap position is enforced.
                snapHelper.attachToRecyclerView(recyclerView)
              }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
              super.onScrolled(recyclerView, dx, dy)
            }
          })
          .binder(binder)
          .nestedScrollingEnabled(nestedScrollingEnabled)
          .build()
    }
  }
}
