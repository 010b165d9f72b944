/*
 * Builds a fixed light-grey background block, 90dp tall and the full width of its parent, drawn
 * with a card background drawable.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.misc

import android.graphics.Color

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.widget.SolidColor
import com.facebook.yoga.YogaPositionType

import ge.myvideo.hlsstremreader.R

@LayoutSpec
class RowBackgroundComponentSpec {

  companion object {
    @JvmStatic
    fun onCreateLayout(c: ComponentContext): Component {
      return SolidColor.create(c)
          .color(Color.LTGRAY)
          .backgroundRes(R.drawable.cardview_video_duration_background)
          .positionType(YogaPositionType.ABSOLUTE)
          .heightDip(90F)
          .widthPercent(100F)
          .build()
    }
  }
}
