/*
 * Lays out a fixed-size video card: a 235dip-tall Card holding a 300dip-wide column with a
 * thumbnail, a title and a channel row, plus a duration label overlaid on the thumbnail. Clicking
 * the card opens the video through onVideoClicked. The channel row carries its own handler, which
 * opens the uploader's page through onChannelClicked. VideoItemComponent creates both handlers,
 * and its dispatchOnEvent calls back into these two methods with the listener prop.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.video

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Card
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.VerticalGravity
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoItem
import ge.myvideo.hlsstremreader.core.extensions.escaped
import ge.myvideo.hlsstremreader.feature.main.listeners.VideoOpenListener
import ge.myvideo.hlsstremreader.feature.main.lithography.misc.SingleImageComponent

@LayoutSpec
object VideoItemComponentSpec {

    /**
     * The column's fixed parts add up to HEIGHT: 149 for the image plus 43 for the title plus 43
     * for the meta row gives 235.
     */
    const val IMAGE_HEIGHT = 149f
    const val WIDTH = 300f
    const val HEIGHT = 235f

    /**
     * minLines and maxLines are both 2, so every title takes two lines and cards line up whether
     * the title is short or long. Longer titles end in an ellipsis, and a null title passes null
     * to text.
     */
    fun title(c: ComponentContext, @Prop videoItem: VideoItem): Component = Text.create(c)
        .text(videoItem.attributes.title?.escaped)
        .textSizeSp(14f)
        .maxLines(2)
        .minLines(2)
        .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
        .ellipsize(TextUtils.TruncateAt.END)
        .paddingDip(YogaEdge.HORIZONTAL, 11f)
        .verticalGravity(VerticalGravity.CENTER)
        .widthDip(WIDTH)
        .heightDip(43f)
        .build()

    /**
     * A tap on the logo or either text line lands on this row's handler and goes to
     * onChannelClicked, not to the card's video handler. The two stacked lines are 21.5dip each
     * and fill the 43dip row; the first is aligned to the bottom and the second to the top, so
     * they meet in the middle.
     */
    fun metaInfo(c: ComponentContext, @Prop videoItem: VideoItem): Component = Row.create(c)
        .heightDip(43f)
        .widthDip(WIDTH)
        .alignContent(YogaAlign.CENTER)
        .child(SingleImageComponent.create(c)
            .image(videoItem.logoUrl)
            .placeholderImageRes(R.drawable.placeholder)
            .imageAspectRatio(1f)
            .heightDip(30f)
            .widthDip(30f)
            .aspectRatio(1f)
            .marginDip(YogaEdge.LEFT, 11f)
            .marginDip(YogaEdge.RIGHT, 4f)
            .marginDip(YogaEdge.TOP, 6.5f)
            .build()
        )
        .child(Column.create(c)
            .paddingDip(YogaEdge.HORIZONTAL, 7f)
            .child(Text.create(c)
                .text("${videoItem.attributes.views} ნახვა | ${videoItem.attributes.videoUploadDateFriendly}")
                .textSizeSp(13f)
                .maxLines(1)
                .heightDip(21.5f)
                .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                .verticalGravity(VerticalGravity.BOTTOM)
                .textColor(Color.parseColor("#555555"))
                .ellipsize(TextUtils.TruncateAt.END)
                .build()
            )
            .child(Text.create(c)
                .text(videoItem.channelDisplayName)
                .textSizeSp(13f)
                .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                .maxLines(1)
                .heightDip(21.5f)
                .verticalGravity(VerticalGravity.TOP)
                .textColor(Color.parseColor("#555555"))
                .ellipsize(TextUtils.TruncateAt.END)
                .build()
            )
            .build()
        )
        .clickHandler(VideoItemComponent.onChannelClicked(c))
        .build()


    @JvmStatic
    fun onChannelClicked(c: ComponentContext, view: View, @Prop videoItem: VideoItem, @Prop videoOpenListener: VideoOpenListener) {
        // The page is chosen from attributes.userId, turned into a string, not from the channel
        // display name shown in the row.
        videoOpenListener.openUserPage(videoItem.attributes.userId.toString())
    }

    /**
     * videoId arrives already converted to a string, because onCreateLayout converted it when it
     * created the card's handler.
     */
    fun onVideoClicked(c: ComponentContext, videoId: String, @Prop videoOpenListener: VideoOpenListener) {
        videoOpenListener.openVideo(videoId)
    }

    /**
     * The Card's handler covers the whole card apart from the meta row, whose own handler takes
     * those taps.
     */
    fun onCreateLayout (c: ComponentContext, @Prop videoItem: VideoItem): Component =
            Card.create(c)
                    .cornerRadiusDip(3f)
                    .heightDip(HEIGHT)
                    .clickHandler(VideoItemComponent.onVideoClicked(c, videoItem.id.toString()))
                    .content(
                        Column.create(c)
                                .widthDip(WIDTH)
                                .heightDip(HEIGHT)
                                .child(SingleImageComponent.create(c)
                                        .image(videoItem.thumbnailUrl)
                                        .placeholderImageRes(R.drawable.placeholder)
                                        .heightDip(IMAGE_HEIGHT)
                                        .widthDip(WIDTH)
                                        .build()
                                )
                                .child(title(c, videoItem))
                                .child(metaInfo(c, videoItem))
                                // Overlay holding the duration label in the bottom right corner of the thumbnail
                                .child(Column.create(c)
                                        .widthDip(WIDTH)
                                        .heightDip(145.5f)
                                        .positionType(YogaPositionType.ABSOLUTE)
                                                .child(Text.create(c)
                                                .text(videoItem.attributes.formattedDuration)
                                                .positionType(YogaPositionType.ABSOLUTE)
                                                .positionDip(YogaEdge.RIGHT, 0f)
                                                .positionDip(YogaEdge.BOTTOM, 0f)
                                                .textSizeSp(13f)
                                                .textColor(Color.WHITE)
                                                .backgroundColor(Color.parseColor("#333333"))
                                                .paddingDip(YogaEdge.HORIZONTAL,7f)
                                                .paddingDip(YogaEdge.VERTICAL,6f)
                                        )
                                )
                                .build()
                    )
                    .build()
}
