/*
 * Lays out a horizontal channel row: a title above a scrolling list with one card for each channel
 * that passes two access checks. Each card's click handler comes from
 * TvChanRowComponent.onChannelClicked and carries its channel. A click is routed back through that
 * component's dispatchOnEvent into onChannelClicked here, which receives the listener prop and
 * reports the selection.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.rows

import android.graphics.Color

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager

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
import com.facebook.yoga.YogaPositionType

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvChans.TvChansDashboardSection
import ge.myvideo.hlsstremreader.core.extensions.toDP
import ge.myvideo.hlsstremreader.feature.base.listeners.ChannelSelectionListener
import ge.myvideo.hlsstremreader.feature.base.misc.CommonItemSpaceDecoration
import ge.myvideo.hlsstremreader.feature.main.lithography.tvChan.TvChanCardComponent

import timber.log.Timber

@LayoutSpec
object TvChanRowComponentSpec {
    @OnCreateLayout
    fun onCreateLayout(
            c: ComponentContext,
            @Prop tvChansDashboardSection: TvChansDashboardSection
    ): Component {
        // A horizontal, non-reversed linear layout; the loop below fills this binder, which is
        // then handed to the Recycler.
        val binder = RecyclerBinder.Builder()
                .layoutInfo(
                        LinearLayoutInfo(c, LinearLayoutManager.HORIZONTAL, false)
                ).build(c)



        // Only channels that are allowed and included in the user's pack are shown
        tvChansDashboardSection
                .relationships
                .items
                .data
                .filter { it.attributes.allowed && it.attributes.packAllowed }
                .forEachIndexed { i, channel ->

                    if (i == 0) {
                        // Only the first kept channel is logged, because i counts positions after
                        // the filter, not in the raw list.
                        Timber.d("CCCODE ${channel.relationships}")
                        Timber.d("CCCODE ${channel.relationships.advert?.firstCode}")
                    }

                    // Positions are the filtered indexes, so they run without gaps: from five
                    // channels where the second and fourth fail the checks, the first, third and
                    // fifth land at 0, 1 and 2. If every channel fails, the list stays empty while
                    // the title still shows.
                    binder.insertItemAt(i, ComponentRenderInfo.create()
                            .component(TvChanCardComponent.create(c)
                                    .imageUrl(channel.logoUrl)
                                    .title(channel.attributes.name)
                                    .clickHandler(TvChanRowComponent.onChannelClicked(c, channel))
                                    .build())
                            .build())
                }


        // The column has a fixed height of 149 dip. The Recycler is absolutely positioned 42 dip
        // from the top with a height of 90 dip, so it sits below the title without taking part in
        // the column's flow. Turning off clipToPadding lets cards scroll through the left padding
        // instead of being cut off at it.
        return Column
                .create(c)
                .heightDip(149f)
                .paddingDip(YogaEdge.BOTTOM, 22f)
                .child(
                        Text
                                .create(c)
                                .text(tvChansDashboardSection.attributes.title)
                                .textSizeSp(16f)
                                .textColor(Color.parseColor("#333333"))
                                .typeface(ResourcesCompat.getFont(c.androidContext, R.font.roboto_geo_nus))
                                .paddingDip(YogaEdge.TOP, 8f)
                                .paddingDip(YogaEdge.LEFT, 16f)
                )
                .child(
                        Recycler
                                .create(c)
                                .binder(binder)
                                .heightDip(90f)
                                .leftPadding(16.toDP)
                                .clipToPadding(false)
                                .itemDecoration(
                                        CommonItemSpaceDecoration(
                                                between = 10.toDP
                                        )
                                )
                                .positionType(YogaPositionType.ABSOLUTE)
                                .positionDip(YogaEdge.TOP, 42f)
                                .clipToOutline(false)
                )
                .build()

    }

    /**
     * The listener prop is filled in from the owning TvChanRowComponent at dispatch time; null
     * goes as the second argument, where the show row passes a formatted start time.
     */
    @OnEvent(ClickEvent::class)
    fun onChannelClicked(
            c: ComponentContext,
            channel: Channel,
            @Prop channelSelectionListener: ChannelSelectionListener
    ) {
        Timber.d("FOUNDSLUG onChannelClicked($channel)")
        channelSelectionListener.onChanSelected(channel,null)
    }
}
