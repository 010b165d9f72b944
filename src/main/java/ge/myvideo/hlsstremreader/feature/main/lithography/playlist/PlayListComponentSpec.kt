/*
 * Builds the layout of one playlist tile and handles a tap on it. The tile is a column with three
 * children. The first is a strip of four equal thumbnails taken from the playlist's first four
 * videos. The second is the title on one line. The third is an absolutely positioned overlay
 * showing the video count above a fixed label. The whole column gets a click handler from
 * PlayListComponent.onPlayListClicked, carrying the user id, the playlist id and the title. On a
 * tap, PlayListComponent dispatches back to onPlayListClicked here, which passes those values to
 * the listener prop.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.playlist

import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.text.TextUtils

import androidx.core.content.res.ResourcesCompat

import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.VerticalGravity
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.UserPlayListData
import ge.myvideo.hlsstremreader.feature.main.listeners.PlayListOpenListener
import ge.myvideo.hlsstremreader.feature.main.lithography.misc.SingleImageComponent

import timber.log.Timber

@LayoutSpec
object PlayListComponentSpec {

    /**
     * Height in dp shared by the thumbnail row and by each thumbnail in it, so the images fill the
     * row vertically.
     */
    const val IMAGE_HEIGHT = 46F
    /**
     * Thumbnail slot i shows video i's thumbnailUrl. getOrNull yields null past the end of the
     * list, so the slot gets an empty image string. For example, a playlist with two videos fills
     * slots 0 and 1 and passes an empty string to slots 2 and 3. The four 25% widths add up to the
     * full row width inside its 15 dp side margins.
     */
    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext,
                       @Prop userId: Int,
                       @Prop(resType = ResType.NONE, optional = false) playlistData: UserPlayListData
    ): Component {

        // The overlay column is taken out of normal flow by ABSOLUTE positioning. Its left edge
        // sits at 40% of the tile's width and its top 15 dp down, so it lies over the thumbnail
        // strip. The click handler is set on the outer column, so a tap on any child opens the
        // playlist.
        return Column.create(c)
            .child(
                Row.create(c)
                    .heightDip(IMAGE_HEIGHT)
                    .marginDip(YogaEdge.HORIZONTAL, 15f)
                    .marginDip(YogaEdge.TOP, 20f)
                    .child(
                        SingleImageComponent.create(c)
                            .image(playlistData?.relationships?.videos?.data?.getOrNull(0)?.thumbnailUrl ?: "")
                            .placeholderImageRes(R.drawable.placeholder)
                            .widthPercent(25f)
                            .heightDip(IMAGE_HEIGHT)
                            .backgroundColor(Color.WHITE)
                            .foregroundRes(R.drawable.playlist_section_foreground)
                    )
                    .child(
                        SingleImageComponent.create(c)
                            .image(playlistData?.relationships?.videos?.data?.getOrNull(1)?.thumbnailUrl ?: "")
                            .placeholderImageRes(R.drawable.placeholder)
                            .widthPercent(25f)
                            .heightDip(IMAGE_HEIGHT)
                            .backgroundColor(Color.WHITE)
                            .foregroundRes(R.drawable.playlist_section_foreground)
                    )
                    .child(
                        SingleImageComponent.create(c)
                            .image(playlistData?.relationships?.videos?.data?.getOrNull(2)?.thumbnailUrl ?: "")
                            .placeholderImageRes(R.drawable.placeholder)
                            .widthPercent(25f)
                            .heightDip(IMAGE_HEIGHT)
                            .backgroundColor(Color.WHITE)
                            .foregroundRes(R.drawable.playlist_section_foreground)
                    )
                    .child(
                        SingleImageComponent.create(c)
                            .image(playlistData?.relationships?.videos?.data?.getOrNull(3)?.thumbnailUrl ?: "")
                            .placeholderImageRes(R.drawable.placeholder)
                            .widthPercent(25f)
                            .heightDip(IMAGE_HEIGHT)
                            .backgroundColor(Color.WHITE)
                            .foregroundRes(R.drawable.playlist_section_foreground)
                    )
            )
            .child(
                Text.create(c)
                    .text(playlistData.attributes.title)
                    .textSizeSp(15f)
                    .paddingDip(YogaEdge.TOP, 6f)
                    .paddingDip(YogaEdge.HORIZONTAL, 15f)
                    .isSingleLine(true)
                    .verticalGravity(VerticalGravity.CENTER)
                    .textAlignment(Layout.Alignment.ALIGN_LEFT)
                    .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                    .textColor(Color.parseColor("#333333"))
                    .ellipsize(TextUtils.TruncateAt.END)
            )
            .child(
                Column.create(c)
                    .positionDip(YogaEdge.TOP, 15f)
                    .positionType(YogaPositionType.ABSOLUTE)
                    .positionPercent(YogaEdge.LEFT, 40f)
                    .child(
                        Text.create(c)
                            .text(playlistData.attributes.videoCount.toString())
                            .textSizeSp(18f)
                            .paddingDip(YogaEdge.TOP, 4f)
                            .paddingDip(YogaEdge.HORIZONTAL, 15f)
                            .isSingleLine(true)
                            .verticalGravity(VerticalGravity.CENTER)
                            .textAlignment(Layout.Alignment.ALIGN_CENTER)
                            .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_caps))
                            .textColor(Color.WHITE)
                            .textStyle(Typeface.BOLD)
                            .ellipsize(TextUtils.TruncateAt.END)
                    )
                    .child(
                        Text.create(c)
                            .text(
                                "ვიდეო"
                            )
                            .textSizeSp(15f)
                            .paddingDip(YogaEdge.HORIZONTAL, 15f)
                            .isSingleLine(true)
                            .verticalGravity(VerticalGravity.CENTER)
                            .textAlignment(Layout.Alignment.ALIGN_CENTER)
                            .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                            .textColor(Color.WHITE)
                            .ellipsize(TextUtils.TruncateAt.END)
                    )
            )
            .clickHandler(
                PlayListComponent.onPlayListClicked(
                    c,
                    userId,
                    playlistData.id,
                    playlistData.attributes.title
                )
            )
            .build()
    }

    /**
     * Reached through PlayListComponent.dispatchOnEvent. The user id, playlist id and name were
     * bound when the layout was built, not read at tap time; only the listener comes from the
     * current prop. The tree-count check skips building the log string when no Timber tree is
     * planted. Either way, openPlayList is always called.
     */
    @OnEvent(ClickEvent::class)
    fun onPlayListClicked(
        c: ComponentContext,
        userId: Int,
        playListId: Int,
        playListName: String,
        @Prop(optional = false, resType = ResType.NONE) playListOpenListener: PlayListOpenListener
    ) {
        if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, "FOUNDSLUG onPlayListClicked($userId, $playListId)")
        }
        playListOpenListener.openPlayList(userId, playListId, playListName)
    }
}
