/*
 * Renders a dashboard row of users: a title text above a horizontally scrolling Recycler with one
 * TvChanCardComponent per user, showing the avatar and the channel display name. Each card's click
 * handler comes from UserRowComponent.onChannelClicked and carries only the user's id.
 * UserRowComponent.dispatchOnEvent unpacks that id and passes it to onChannelClicked here,
 * together with the userChannelOpenListener prop. Layout depends only on the section; the listener
 * matters only at click time.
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
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.User.UserDashboardSection
import ge.myvideo.hlsstremreader.core.extensions.toDP
import ge.myvideo.hlsstremreader.feature.base.misc.CommonItemSpaceDecoration
import ge.myvideo.hlsstremreader.feature.main.listeners.UserChannelOpenListener
import ge.myvideo.hlsstremreader.feature.main.lithography.tvChan.TvChanCardComponent

import timber.log.Timber

@LayoutSpec
object UserRowComponentSpec {

    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop userDashboardSection: UserDashboardSection
    ): Component {

        // A fresh horizontal binder is built on each layout pass, so the cards always reflect the
        // current section data.
        val binder = RecyclerBinder.Builder().layoutInfo(
            LinearLayoutInfo(
                c,
                RecyclerView.HORIZONTAL, false
            )
        ).build(c)


        // Cards are inserted at their own index, so they follow the order of
        // relationships.items.data, and each user is logged as it is bound. An empty list leaves
        // the Recycler empty under the title.
        userDashboardSection.relationships.items.data.forEachIndexed { index, user ->
            Timber.d("BNDUSCH $user")
            // The handler stores user.id rather than the user object, so openUserChannel later
            // receives an Int.
            binder.insertItemAt(
                index, ComponentRenderInfo.create()
                    .component(
                        TvChanCardComponent.create(c).imageUrl(user.attributes.avatarUrl)
                            .title(user.channelDisplayName)
                            .clickHandler(UserRowComponent.onChannelClicked(c, user.id))
                            .build()
                    )
                    .build()
            )
        }

        // Same geometry as the channel row: a fixed 149dp column, with the 90dp list taken out of
        // flow at 42dp from the top so it sits below the 8dp-padded title instead of stacking
        // after it.
        return Column.create(c).heightDip(149f).paddingDip(YogaEdge.BOTTOM, 22f)
            .child(
                Text.create(c).text(userDashboardSection.attributes.title).textSizeSp(16f)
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
     * Reached through UserRowComponent.dispatchOnEvent. The id is logged and forwarded as is; no
     * lookup of the user happens here.
     */
    @OnEvent(ClickEvent::class)
    fun onChannelClicked(
        c: ComponentContext,
        @Param userId: Int,
        @Prop userChannelOpenListener: UserChannelOpenListener
    ) {
        Timber.d("FOUNDSLUG onChannelClicked($userId)")
        userChannelOpenListener.openUserChannel(userId)
    }

}
