/*
 * Lays out a 90 dip high row of show details: a 40 x 40 dip channel logo on the left, and a column
 * with the show name and its description. Both texts have a fixed width of 253 dip, so the row
 * needs at least 40 + 253 = 293 dip across. The show name is passed through escaped before
 * display, while the description is shown as it is.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.tvShow

import android.text.TextUtils
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvShows.TvShow
import ge.myvideo.hlsstremreader.core.extensions.escaped
import ge.myvideo.hlsstremreader.feature.main.lithography.misc.SingleImageComponent

@LayoutSpec
object TvShowItemMetaComponentSpec {

    fun onCreateLayout(
            c: ComponentContext,
            @Prop tvShow: TvShow
    ): Component {
        return Row.create(c)
                .heightDip(90f)
                .child(
                        SingleImageComponent.create(c)
                                .image(tvShow.relationships.channel.data.logoUrl)
                                .placeholderImageRes(R.drawable.placeholder)
                                .imageAspectRatio(1f)
                                .heightDip(40f)
                                .widthDip(40f)
                                .aspectRatio(1f)
                                .marginDip(YogaEdge.TOP, 8f)
                )
                .child(
                        Column.create(c)
                                .child(
                                        Text.create(c)
                                                .text(tvShow.attributes.name.escaped)
                                                .textSizeSp(15f)
                                                .maxLines(2)
                                                .ellipsize(TextUtils.TruncateAt.END)
                                                .paddingDip(YogaEdge.ALL, 7.0f)
                                                .widthDip(253f)
                                )
                                .child(
                                        Text.create(c)
                                                .text(tvShow.attributes.description)
                                                .textSizeSp(12f)
                                                .maxLines(1)
                                                .ellipsize(TextUtils.TruncateAt.END)
                                                .paddingDip(YogaEdge.BOTTOM, 10f)
                                                .paddingDip(YogaEdge.HORIZONTAL, 7f)
                                                .widthDip(253f)
                                )
                )
                .build()

    }
}
