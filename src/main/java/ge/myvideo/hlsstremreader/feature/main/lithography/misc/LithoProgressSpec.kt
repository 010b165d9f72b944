/*
 * Defines the layout for LithoProgress: a column filled with the given background resource that
 * centers a 40 by 40 dp indeterminate progress indicator drawn with the progress drawable.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.misc

import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Progress
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaJustify

import ge.myvideo.hlsstremreader.R

import kotlin.jvm.JvmStatic

@LayoutSpec
class LithoProgressSpec {
    companion object {

        const val backgroundColorRes = android.R.color.transparent

        /**
         * JvmStatic also exposes the companion function as a static method on LithoProgressSpec.
         */
        @JvmStatic
        @OnCreateLayout
        fun onCreateLayout(c: ComponentContext, @Prop(optional = true) backgroundColorRes: Int): Component {
            // Centering on both axes places the indicator in the middle of whatever size the
            // parent gives the column.
            return Column
                .create(c)
                .backgroundRes(backgroundColorRes)
                .alignItems(YogaAlign.CENTER)
                .justifyContent(YogaJustify.CENTER)
                .alignContent(YogaAlign.CENTER)
                .child(
                    Progress.create(c).indeterminateDrawableRes(R.drawable.progress).widthDip(40f).heightDip(40f)
                        .build()
                )
                .build()
        }
    }

}
