/*
 * Builds the layout for a compact video row: a fixed-height row holding the thumbnail, a duration
 * badge drawn over the thumbnail's bottom-right corner, and a column with the title and the
 * views/date line to the right of the image. onCreateLayout composes the pieces and metaInfo
 * builds the text column. The row's click handler comes from VideoItemMiniComponent, whose
 * dispatch calls back into onChannelClicked here to open the video by its id.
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
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoItem
import ge.myvideo.hlsstremreader.core.extensions.escaped
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.feature.main.toPX
import ge.myvideo.hlsstremreader.feature.main.listeners.VideoOpenListener
import ge.myvideo.hlsstremreader.feature.main.lithography.misc.SingleImageComponent

import timber.log.Timber

@LayoutSpec
object VideoItemMiniComponentSpec {
    /**
     * Both values are in dip; the text column's left offset is derived from IMAGE_WIDTH, so
     * changing it moves the text too.
     */
    const val IMAGE_WIDTH = 151f
    const val HEIGHT = 84f



    @JvmStatic
    fun onChannelClicked(c: ComponentContext,
                         view: View,
                         @Prop videoItem: VideoItem,
                         @Prop videoOpenListener: VideoOpenListener) {

        // The id is passed in its string form; c and view are not used.
        videoOpenListener.openVideo(videoItem.id.toString())
    }


    /**
     * The column is absolutely positioned at IMAGE_WIDTH + 9 = 160 dip from the left, so it sits
     * beside the thumbnail without taking part in the row's flow.
     */
    fun metaInfo(c: ComponentContext, videoItem: VideoItem, screenWidth: Int): Component {
        // The treeCount check skips building the log message when no Timber tree is planted.
        if (Timber.treeCount() > 0)
            Timber.e("screenWidth $screenWidth")
        // The title wraps to at most three lines, ellipsized at the end, and its width is
        // screenWidth.toPX minus 39.toPX. The second line shows the view count and the upload date
        // formatted by TimeHelper.formatVideo, limited to one line.
        return Column.create(c)
                .heightDip(HEIGHT)
                .positionType(YogaPositionType.ABSOLUTE)
                .positionDip(YogaEdge.LEFT, IMAGE_WIDTH + 9f)
                .child(
                        Text.create(c)
                                .text(videoItem.attributes.title?.escaped)
                                .textSizeSp(14f)
                                .maxLines(3)
                                .widthPx(screenWidth.toPX - 39.toPX)
                                .ellipsize(TextUtils.TruncateAt.END)
                                .textColorRes(R.color.text_primary)
                                .paddingDip(YogaEdge.RIGHT, 10f)
                                .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                )
                .child(
                        Text.create(c)
                                .text("${videoItem.attributes.views} ნახვა | ${TimeHelper.formatVideo.format(videoItem.attributes.uploadDate)}")
                                .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                                .textSizeSp(12f)
                                .maxLines(1)
                                .marginDip(YogaEdge.TOP, 6f)
                                .textColorRes(R.color.text_tertiary)
                )
                .build()
    }

    /**
     * Only the thumbnail takes space in the row's flow. The duration overlay column and the
     * metaInfo column are both absolute, so they are drawn over or beside the image without
     * pushing it.
     */
    fun onCreateLayout(c: ComponentContext, @Prop videoItem: VideoItem,
                       @Prop screenWidth: Int): Component {
        // The whole row carries the click handler, so a tap anywhere on it opens the video. The
        // duration badge is pinned at right 0 and bottom 0 of an overlay column that has the same
        // size as the image.
        return Row.create(c)
                .heightDip(HEIGHT)
                .marginDip(YogaEdge.TOP, 15f)
                .marginDip(YogaEdge.RIGHT, 10f)
                .paddingDip(YogaEdge.RIGHT, 10f)
                .clickHandler(VideoItemMiniComponent.onChannelClicked(c))
                .child(
                        SingleImageComponent.create(c)
                                .image(videoItem.thumbnailUrl)
                                .placeholderImageRes(R.drawable.placeholder)
                                .heightDip(HEIGHT)
                                .widthDip(IMAGE_WIDTH)
                )
                .child(
                        Column.create(c)
                                .widthDip(IMAGE_WIDTH)
                                .heightDip(HEIGHT)
                                .positionType(YogaPositionType.ABSOLUTE)
                                .child(
                                        Text.create(c).text(videoItem.attributes.formattedDuration)
                                                .positionType(YogaPositionType.ABSOLUTE)
                                                .positionDip(YogaEdge.RIGHT, 0f)
                                                .positionDip(YogaEdge.BOTTOM, 0f)
                                                .textSizeSp(13f)
                                                .textColor(Color.WHITE)
                                                .backgroundColor(Color.parseColor("#333333"))
                                                .paddingDip(YogaEdge.HORIZONTAL, 7f)
                                                .paddingDip(YogaEdge.VERTICAL, 6f)
                                )
                )
                .child(
                        metaInfo(c, videoItem, screenWidth)
                )

                .build()
    }
}
