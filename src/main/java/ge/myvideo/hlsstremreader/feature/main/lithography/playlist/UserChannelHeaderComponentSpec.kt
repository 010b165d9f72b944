/*
 * Lays out a channel header as one row: the channel avatar from the activity args, followed by the
 * channel name. Only avatarUrl and channelName are read from the args, and no click handling is
 * attached.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.playlist

import android.graphics.Color
import android.text.Layout
import android.text.TextUtils

import androidx.core.content.res.ResourcesCompat

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.VerticalGravity
import com.facebook.yoga.YogaEdge

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.feature.main.activities.UserPlayListActivityArgs
import ge.myvideo.hlsstremreader.feature.main.lithography.misc.SingleImageComponent

@LayoutSpec
object UserChannelHeaderComponentSpec {

    /**
     * Avatar side in dp. It is used for the image's width and height, for the name text's height,
     * and as the base of the row height: 46 + 30 = 76 dp.
     */
    const val IMAGE_SIZE = 46F

    /**
     * The name text has the avatar's height and the same top and bottom margins, and is centred
     * vertically, so a one-line or two-line name lines up with the image. Turning off font padding
     * drops the font's extra space above and below the glyphs. Longer names are cut to two lines
     * ending in an ellipsis.
     */
    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext, @Prop(optional = false, resType = ResType.NONE) userPlayListActivityArgs: UserPlayListActivityArgs): Component {
        return Row.create(c)
            .heightDip(IMAGE_SIZE + 30F)
            .child(
                SingleImageComponent.create(c)
                    .image(userPlayListActivityArgs.avatarUrl)
                    .placeholderImageRes(R.drawable.placeholder)
                    .heightDip(IMAGE_SIZE)
                    .widthDip(IMAGE_SIZE)
                    .marginDip(YogaEdge.TOP, 14F)
                    .marginDip(YogaEdge.BOTTOM, 21F)
                    .backgroundColor(Color.WHITE)
            )
            .child(
                Text.create(c)
                    .heightDip(IMAGE_SIZE)
                    .text(userPlayListActivityArgs.channelName)
                    .textSizeSp(13F)
                    .marginDip(YogaEdge.TOP, 14F)
                    .marginDip(YogaEdge.BOTTOM, 21F)
                    .paddingDip(YogaEdge.HORIZONTAL, 15F)
                    .maxLines(2)
                    .verticalGravity(VerticalGravity.CENTER)
                    .textAlignment(Layout.Alignment.ALIGN_LEFT)
                    .shouldIncludeFontPadding(false)
                    .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                    .textColor(Color.parseColor("#120807"))
                    .ellipsize(TextUtils.TruncateAt.END)
            )
            .build();

    }
}
