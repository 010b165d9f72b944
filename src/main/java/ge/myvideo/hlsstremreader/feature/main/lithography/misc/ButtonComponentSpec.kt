/*
 * Describes the button used by ButtonComponent: a fixed-height row holding one styled text, and a
 * click method that forwards to the optional listener.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.misc

import android.graphics.Color
import android.graphics.Typeface

import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.VerticalGravity
import com.facebook.yoga.YogaEdge

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.feature.main.lithography.account.AccountButtonComponent

@LayoutSpec
object ButtonComponentSpec {

    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop text: String,
        @Prop(optional = true) textTypeFace: Typeface?
    ): Component {
        // The row is 48dp tall; its text is 17sp, white on the red color resource, vertically
        // centered, with 8dp padding on every edge.
        return Row
            .create(c)
            .heightDip(48f)
            .child(
                Text
                    .create(c)
                    .text(text)
                    .textSizeSp(17f)
                    .verticalGravity(VerticalGravity.CENTER)
                    .backgroundRes(R.color.red)
                    .paddingDip(YogaEdge.ALL, 8f)
                    .textColor(Color.WHITE)
                    .typeface(textTypeFace)
            )
            .clickHandler(AccountButtonComponent.onClick(c))
            .build()
    }

    @OnEvent(ClickEvent::class)
    fun onClick(c: ComponentContext, @Prop(optional = true) buttonClickListener: ButtonClickListener?) {
        // With no listener set, the click does nothing.
        buttonClickListener?.onClick()
    }

}
