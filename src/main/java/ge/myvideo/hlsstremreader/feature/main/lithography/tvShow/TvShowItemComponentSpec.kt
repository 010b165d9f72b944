/*
 * Lays out a TV show as a 300 x 235 dip card made of three stacked pieces. The first is a
 * screenshot image of 235 - 86 = 149 dip. Below it, title builds a 43 dip block for the show name
 * and metaInfo builds a 43 dip row with the channel logo and name, which brings the total to 149 +
 * 43 + 43 = 235. Each piece fixes its own width of 300, so the four sizes have to be changed
 * together.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.tvShow

import android.text.TextUtils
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
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvShows.TvShow
import ge.myvideo.hlsstremreader.core.extensions.escaped
import ge.myvideo.hlsstremreader.feature.main.lithography.misc.SingleImageComponent

@LayoutSpec
object TvShowItemComponentSpec {
    /**
     * These hold the same numbers as the literals inside the functions below. Editing one does not
     * change the other.
     */
    const val HEIGHT = 235.0f
    const val WIDTH = 300.0f

    fun onCreateLayout(
            c: ComponentContext, @Prop tvShow: TvShow
    ): Component {

        val width = 300f
        val height = 235f
        // The 86 dip taken off is the room left for the title block and the meta row, at 43 dip
        // each.
        val imageHeight = height - 86f

        // The card's height is fixed and matches the column inside it, so a change in a child's
        // size can clip or leave a gap instead of resizing the card.
        return Card.create(c)
                .cornerRadiusDip(3f)
                .heightDip(height)
                .content(
                        Column.create(c)
                                .widthDip(width)
                                .heightDip(height)
                                .child(
                                        SingleImageComponent.create(c)
                                                .image(tvShow.attributes.screen)
                                                .placeholderImageRes(R.drawable.placeholder)
                                                .heightDip(imageHeight)
                                                .widthDip(width)
                                )
                                .child(title(c, tvShow))
                                .child(metaInfo(c, tvShow))
                ).build()
    }

    /**
     * Builds the name block at a fixed 43 dip height, whatever the name's length.
     */
    fun title(
            c: ComponentContext,
            @Prop tvShow: TvShow
    ): Component {
        val height = 43f
        val width = 300f
        return Text.create(c)
                .text(tvShow.attributes.name.escaped)
                .textSizeSp(14f)
                .maxLines(2)
                .minLines(2)
                .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                .ellipsize(TextUtils.TruncateAt.END)
                .paddingDip(YogaEdge.HORIZONTAL, 6f)
                .verticalGravity(VerticalGravity.CENTER)
                .widthDip(width)
                .heightDip(height)
                .build()
    }

    /**
     * Builds the bottom row of the card: the channel logo on the left and the channel name beside
     * it.
     */
    fun metaInfo(
            c: ComponentContext,
            @Prop tvShow: TvShow
    ): Component {

        val width = 300f
        val height = 43f

        return Row.create(c)
                .heightDip(height)
                .widthDip(width)
                .alignContent(YogaAlign.CENTER)
                .child(
                        SingleImageComponent.create(c)
                                .image(tvShow.relationships.channel.data.logoUrl)
                                .placeholderImageRes(R.drawable.placeholder)
                                .imageAspectRatio(1f)
                                .heightDip(30f)
                                .widthDip(30f)
                                .aspectRatio(1f)
                                .marginDip(YogaEdge.LEFT, 9f)
                                .marginDip(YogaEdge.RIGHT, 6f)
                                .marginDip(YogaEdge.TOP, 6.5f)
                )
                .child(
                        Column.create(c)
                                .paddingDip(YogaEdge.HORIZONTAL, 7f)
                                .child(
                                        Text.create(c)
                                                .text(tvShow.relationships.channel.data.attributes.name.escaped)
                                                .textSizeSp(13f)
                                                .maxLines(1)
                                                .heightDip(21.5f)
                                                .verticalGravity(VerticalGravity.BOTTOM)
                                                .ellipsize(TextUtils.TruncateAt.END)
                                )
                )
                .build()
    }

}
