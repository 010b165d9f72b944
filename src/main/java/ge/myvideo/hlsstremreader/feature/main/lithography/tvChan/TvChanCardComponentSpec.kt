/*
 * Lays out a 90 by 90 dp channel card. The channel image fills the square over a white background
 * with a gradient foreground, and the escaped title is drawn in white over the card's lower part.
 * The layout depends only on title and imageUrl, and is called from
 * TvChanCardComponent.onCreateLayout.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.tvChan

import android.graphics.Color
import android.text.Layout
import android.text.TextUtils

import androidx.core.content.res.ResourcesCompat

import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.VerticalGravity
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.core.extensions.escaped
import ge.myvideo.hlsstremreader.feature.main.lithography.misc.SingleImageComponent

@LayoutSpec
object TvChanCardComponentSpec {

    /**
     * Used for the card's width and height and for the image and title widths, so changing it
     * resizes all of them together.
     */
    const val WIDTH = 90f

    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext,
                       @Prop title: String,
                       @Prop imageUrl: String): Component {
        // The title Text is absolutely positioned, so it overlays the image instead of stacking
        // below it. A 48 dp box with its bottom 6 dp above the card's bottom spans 36 to 84 dp.
        // Its 28 dp top padding leaves 20 dp, in which the single line is centred and cut with an
        // ellipsis at the end.
        return Column.create(c)
                .widthDip(WIDTH)
                .heightDip(WIDTH)
                .child(
                        SingleImageComponent.create(c)
                                .image(imageUrl)
                                .imageAspectRatio(1.0f)
                                .placeholderImageRes(R.drawable.placeholder)
                                .widthDip(WIDTH)
                                .heightDip(WIDTH)
                                .foregroundRes(R.drawable.background_gradient_tv_chan)
                                .backgroundColor(Color.WHITE)
                )
                .child(
                        Text.create(c)
                                .text(title.escaped)
                                .textSizeSp(13f)
                                .heightDip(48f)
                                .paddingDip(YogaEdge.TOP, 28f)
                                .positionDip(YogaEdge.BOTTOM, 6f)
                                .isSingleLine(true)
                                .verticalGravity(VerticalGravity.CENTER)
                                .positionType(YogaPositionType.ABSOLUTE)
                                .textAlignment(Layout.Alignment.ALIGN_CENTER)
                                .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_caps))
                                .textColor(Color.WHITE)
                                .ellipsize(TextUtils.TruncateAt.END)
                                .widthDip(WIDTH)
                )
                .build()
    }
}
