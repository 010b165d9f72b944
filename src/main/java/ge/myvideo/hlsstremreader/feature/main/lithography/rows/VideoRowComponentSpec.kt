/*
 * Lays out a dashboard row of videos as a title text followed by a 250dp horizontal Recycler of
 * VideoItemComponent cards, one per item in the section. Each card receives its item and the same
 * VideoOpenListener, so this spec handles no events itself and leaves taps to the cards. The
 * column has no fixed height and grows from its children in normal flow, unlike the user rows,
 * which pin their list with absolute positioning.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.rows

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.ComponentRenderInfo
import com.facebook.litho.widget.LinearLayoutInfo
import com.facebook.litho.widget.Recycler
import com.facebook.litho.widget.RecyclerBinder
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoDashboardSection
import ge.myvideo.hlsstremreader.core.extensions.toDP
import ge.myvideo.hlsstremreader.feature.base.misc.CommonItemSpaceDecoration
import ge.myvideo.hlsstremreader.feature.main.listeners.VideoOpenListener
import ge.myvideo.hlsstremreader.feature.main.lithography.video.VideoItemComponent

@LayoutSpec
object VideoRowComponentSpec {

    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop videoDashboardSection: VideoDashboardSection,
        @Prop openListener :VideoOpenListener
    ): Component {


        // Rebuilt on each layout pass, so the list always mirrors the current section.
        val binder = RecyclerBinder.Builder().layoutInfo(
            LinearLayoutInfo(
                c,
                RecyclerView.HORIZONTAL, false
            )
        ).build(c)


        // Items are inserted at their own index, keeping the order of relationships.items.data. An
        // empty list yields an empty 250dp strip below the title.
        videoDashboardSection.relationships.items.data.forEachIndexed { index, item ->
            binder.insertItemAt(
                index, ComponentRenderInfo.create()
                    .component(
                        VideoItemComponent.create(c).videoItem(item).videoOpenListener(openListener)
                            .build()
                    )
                    .build()
            )
        }


        // The title has 16dp top and left padding plus a 16dp bottom margin, which separates it
        // from the list below. The list's 16.toDP left padding with clipToPadding(false) aligns
        // the first card with the title while letting cards scroll under that padding, and
        // CommonItemSpaceDecoration adds the 10.toDP spacing.
        return Column.create(c)
            .child(
                Text.create(c).text(videoDashboardSection.attributes.title).textSizeSp(16f)
                    .typeface(
                        ResourcesCompat.getFont(
                            c.androidContext,
                            R.font.roboto_geo_nus
                        )
                    )
                    .paddingDip(YogaEdge.TOP, 16f).paddingDip(YogaEdge.LEFT, 16f)
                    .marginDip(YogaEdge.BOTTOM, 16f)
            )
            .child(
                Recycler.create(c).binder(binder).heightDip(250f).clipToOutline(false)
                    .leftPadding(16.toDP)
                    .itemDecoration(
                        CommonItemSpaceDecoration(
                            0,
                            0,
                            10.toDP,
                            0
                        )

                    )
                    .clipToPadding(false)
                    .build()
            )
            .build()


    }

}
