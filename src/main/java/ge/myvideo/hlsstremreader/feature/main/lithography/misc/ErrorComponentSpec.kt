/*
 * Lays out the error screen for ErrorComponent as a centered column on a light grey background:
 * the error image, the message below it, and, only when canRetry is true, a retry ButtonComponent
 * wired to the given listener.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.misc

import android.graphics.Color
import android.text.Layout

import androidx.core.content.res.ResourcesCompat

import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaJustify

import ge.myvideo.hlsstremreader.R

@LayoutSpec
object ErrorComponentSpec {

    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop message: String,
        @Prop canRetry: Boolean,
        @Prop errorImageRes: Int,
        @Prop buttonClickListener: ButtonClickListener
    ): Component {
        return Column.create(c)
            .alignItems(YogaAlign.CENTER)
            .alignContent(YogaAlign.CENTER)
            .justifyContent(YogaJustify.CENTER)
            .backgroundColor(Color.parseColor("#F2F2F2"))
            .child(
                Image
                    .create(c)
                    .drawableRes(errorImageRes)
                    .alignSelf(YogaAlign.CENTER)
                    .build()
            )
            .child(
                Text.create(c)
                    .text(message)
                    .marginDip(YogaEdge.TOP, 20f)
                    .marginDip(YogaEdge.HORIZONTAL, 20f)
                    .textAlignment(Layout.Alignment.ALIGN_CENTER)
                    .textColorRes(R.color.red)
                    .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                    .textSizeSp(16f)
                    .build()
            )
            .apply {
                // apply works on the column builder itself, so child adds the button to this
                // column; when canRetry is false the column holds only the image and message.
                if (canRetry) {
                    child(
                        ButtonComponent
                            .create(c)
                            .text("თავიდან ცდა")
                            .marginDip(YogaEdge.TOP, 16f)
                            .textTypeFace(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_caps))
                            .buttonClickListener(buttonClickListener)
                    )
                }
            }
            .build()
    }

}
