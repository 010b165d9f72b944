/*
 * Lays out a row of TV shows: a title above a horizontally scrolling list with one item per show
 * in the section, on a grey background. Each item's click handler comes from
 * TvShowRowComponent.onTvShowClicked and carries the show's channel and actual start time. A click
 * comes back through that component's dispatchOnEvent into onTvShowClicked here, which formats the
 * time and passes it with the channel to the listener prop.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.rows

import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper

import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.ComponentRenderInfo
import com.facebook.litho.widget.LinearLayoutInfo
import com.facebook.litho.widget.Recycler
import com.facebook.litho.widget.RecyclerBinder
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge

import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvShows.TvShowDashboardSection
import ge.myvideo.hlsstremreader.core.extensions.toDP
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.feature.base.listeners.ChannelSelectionListener
import ge.myvideo.hlsstremreader.feature.base.misc.CommonItemSpaceDecoration
import ge.myvideo.hlsstremreader.feature.main.lithography.tvShow.TvShowItemComponent

import java.util.Date

import timber.log.Timber

@LayoutSpec
object TvShowRowComponentSpec {
    @OnCreateLayout
    fun onCreateLayout(
            c: ComponentContext,
            @Prop tvShowDashboardSection: TvShowDashboardSection
    ): Component {

        // A horizontal, non-reversed linear layout; it is filled below and then handed to the
        // Recycler.
        val binder = RecyclerBinder
                .Builder()
                .layoutInfo(
                        LinearLayoutInfo(c, LinearLayoutManager.HORIZONTAL, false)
                )
                .build(c)

        // Unlike the channel row, nothing is filtered, so each show is inserted at its own index.
        // Every handler carries the show's channel from relationships.channel.data and
        // attributes.actualStartTime rather than the show itself.
        tvShowDashboardSection
                .relationships
                .items
                .data
                .forEachIndexed { index, tvShow ->
                    binder.insertItemAt(index, ComponentRenderInfo.create()
                            .component(TvShowItemComponent.create(c)
                                    .tvShow(tvShow)
                                    .clickHandler(
                                            TvShowRowComponent.onTvShowClicked(
                                                    c,
                                                    tvShow.relationships.channel.data,
                                                    tvShow.attributes.actualStartTime
                                            )
                                    )
                                    .build())
                            .build())
                }

        // The background colour covers the whole column, title included. The Recycler is 250 dip
        // tall, and the PagerSnapHelper makes a fling settle on one item instead of stopping
        // partway between items.
        return Column.create(c)
                .child(Text.create(c)
                        .textSizeSp(16f)
                        .text(tvShowDashboardSection.attributes.title)
                        .paddingDip(YogaEdge.TOP, 16f)
                        .paddingDip(YogaEdge.LEFT, 16f)
                        .marginDip(YogaEdge.BOTTOM, 16f)
                )
                .child(
                        Recycler.create(c)
                                .binder(binder)
                                .heightDip(250f)
                                .clipToOutline(false)
                                .leftPadding(16.toDP)
                                .itemDecoration(
                                        CommonItemSpaceDecoration(
                                                between = 10.toDP
                                        )
                                )
                                .snapHelper(PagerSnapHelper())
                                .clipToPadding(false)
                )
                .backgroundColor(Color.parseColor("#F2F2F2"))
                .build()

    }

    /**
     * The listener prop is filled in from the owning TvShowRowComponent at dispatch time.
     */
    @OnEvent(ClickEvent::class)
    fun onTvShowClicked(
            c: ComponentContext,
            channel: Channel,
            date: Date,
            @Prop channelSelectionListener: ChannelSelectionListener
    ) {
        Timber.d("FOUNDSLUG onChannelClicked($channel)")
        // The Date is turned into a string by TimeHelper.formatTVUrlDateComplete, and that string
        // goes out as the second argument alongside the show's channel.
        channelSelectionListener.onChanSelected(
                channel,
                TimeHelper.formatTVUrlDateComplete.format(date)
        )
    }

}
