/*
 * Builds an account menu row with a 24dp icon and a 16sp label, and forwards a tap on it to the
 * listener along with the row's id.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.account

import android.graphics.Color
import androidx.core.content.res.ResourcesCompat
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.VerticalGravity
import com.facebook.yoga.YogaEdge
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.feature.main.listeners.ActionButtonClickListener

@LayoutSpec
object AccountButtonComponentSpec {

    fun onCreateLayout(c: ComponentContext, @Prop text: String, @Prop drawableResId: Int): Component {
        // The icon's 12dp top and bottom margins plus its 24dp height fill the 48dp row exactly
        // (12 + 24 + 12 = 48).
        return Row.create(c).heightDip(48f)
            .child(
                Image.create(c).drawableRes(drawableResId).heightDip(24f).widthDip(24f)
                    .marginDip(YogaEdge.VERTICAL, 12f).marginDip(YogaEdge.LEFT, 16f)
            )
            .child(
                Text.create(c).text(text).textSizeSp(16f)
                    .verticalGravity(VerticalGravity.CENTER)
                    .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                    .textColor(Color.parseColor("#4F4F4F")).marginDip(YogaEdge.LEFT, 16f)
            )
            .clickHandler(AccountButtonComponent.onClick(c))
            .build()
    }

    /**
     * Runs on a tap anywhere in the row, because the click handler is set on the Row itself and
     * not on the image or the text.
     */
    fun onClick(
        c: ComponentContext,
        @Prop id: Int,
        @Prop(optional = true) actionButtonClickListener: ActionButtonClickListener?
    ) {
        // A null listener, allowed because the prop is optional, makes the tap a no-op.
        actionButtonClickListener?.onClick(id)
    }
}
