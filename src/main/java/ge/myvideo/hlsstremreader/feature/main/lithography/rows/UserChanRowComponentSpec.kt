/*
 * Renders one dashboard row of user channels: a title text above a horizontally scrolling Recycler
 * holding one TvChanCardComponent per channel in the section. onCreateLayout fills a fresh
 * RecyclerBinder on each layout pass. Each card gets a click handler from
 * UserChanRowComponent.onChannelClicked that carries its UserChannel, and a tap comes back into
 * onChannelClicked here. There the channel is paired with the userChannelOpenListener prop, which
 * the layout never reads and which matters only when a card is tapped.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.rows

import android.graphics.Color

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Param
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.ComponentRenderInfo
import com.facebook.litho.widget.LinearLayoutInfo
import com.facebook.litho.widget.Recycler
import com.facebook.litho.widget.RecyclerBinder
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChanDashboardSection
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel
import ge.myvideo.hlsstremreader.core.extensions.toDP
import ge.myvideo.hlsstremreader.feature.base.misc.CommonItemSpaceDecoration
import ge.myvideo.hlsstremreader.feature.main.listeners.UserChannelOpenListener
import ge.myvideo.hlsstremreader.feature.main.lithography.tvChan.TvChanCardComponent

import timber.log.Timber

@LayoutSpec
object UserChanRowComponentSpec {

    /**
     * Builds the row from the section prop alone. With an empty item list the Recycler holds no
     * cards, but the title is still drawn.
     */
    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop userChanDashboardSection: UserChanDashboardSection
    ): Component {

        // A new horizontal, non-reversed linear binder is built on each call, so a relayout fills
        // the list again from the section data instead of updating an earlier binder.
        val binder = RecyclerBinder.Builder().layoutInfo(
            LinearLayoutInfo(
                c,
                RecyclerView.HORIZONTAL, false
            )
        ).build(c)


        // Each card is inserted at its own index (0, 1, 2, …), which appends it, so the cards keep
        // the order of relationships.items.data. A null channel name becomes an empty title
        // through orEmpty.
        userChanDashboardSection.relationships.items.data.forEachIndexed { index, channel ->
            binder.insertItemAt(
                index, ComponentRenderInfo.create()
                    .component(
                        TvChanCardComponent.create(c).imageUrl(channel.attributes.logoUrl)
                            .title(channel.attributes.name.orEmpty())
                            .clickHandler(UserChanRowComponent.onChannelClicked(c, channel))
                            .build()
                    )
                    .build()
            )
        }

        // The column is fixed at 149dp with 22dp bottom padding. The Recycler is absolutely
        // positioned 42dp from the top, so it does not stack under the title in flex flow and
        // spans 42dp to 132dp. Its 16.toDP left padding with clipToPadding(false) insets the first
        // card while still letting cards scroll through the padded strip.
        // CommonItemSpaceDecoration supplies the only nonzero spacing, 10.toDP.
        return Column.create(c).heightDip(149f).paddingDip(YogaEdge.BOTTOM, 22f)
            .child(
                Text.create(c).text(userChanDashboardSection.attributes.title).textSizeSp(16f)
                    .textColor(Color.parseColor("#333333"))
                    .typeface(
                        ResourcesCompat.getFont(
                            c.androidContext,
                            R.font.roboto_geo_nus
                        )
                    )
                    .paddingDip(YogaEdge.TOP, 8f).paddingDip(YogaEdge.LEFT, 16f)
            )
            .child(
                Recycler.create(c).binder(binder).heightDip(90f).leftPadding(16.toDP)
                    .clipToPadding(false).itemDecoration(
                        CommonItemSpaceDecoration(
                            0,
                            0,
                            10.toDP,
                            0
                        )

                    )
                    .positionType(YogaPositionType.ABSOLUTE)
                    .positionDip(YogaEdge.TOP, 42f)
                    .clipToOutline(false)
                    .build()
            )
            .build()


    }


    /**
     * Runs when a card is tapped. The channel comes from the handler params set in onCreateLayout,
     * and the listener is the component's prop at dispatch time. The channel is logged to Timber
     * and then passed to openUserChannel.
     */
    @OnEvent(ClickEvent::class)
    fun onChannelClicked(
        c: ComponentContext,
        @Param userChannel: UserChannel,
        @Prop userChannelOpenListener: UserChannelOpenListener
    ) {
        Timber.d("FOUNDSLUG onChannelClicked($userChannel)")
        userChannelOpenListener.openUserChannel(userChannel)
    }

}
