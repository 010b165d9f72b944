/*
 * Builds the duration badge: white 12dip text on the duration background drawable, with 2dip
 * padding on every side. It is positioned absolutely, 20dip from the parent's left and top edges,
 * so it overlays siblings instead of taking a place in the parent's flow.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.video

import android.graphics.Color
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import ge.myvideo.hlsstremreader.R

@LayoutSpec
class VideoDurationComponentSpec {
    companion object {
        @JvmStatic
        fun onCreateLayout (c: ComponentContext, @Prop text: String): Component = Text.create(c)
                .text(text)
                .textSizeDip(12f)
                .textColor(Color.WHITE)
                .backgroundRes(R.drawable.cardview_video_duration_background)
                .positionType(YogaPositionType.ABSOLUTE)
                .positionDip(YogaEdge.LEFT, 20f)
                .positionDip(YogaEdge.TOP, 20f)
                .paddingDip(YogaEdge.ALL, 2f)
                .build()
    }
}
