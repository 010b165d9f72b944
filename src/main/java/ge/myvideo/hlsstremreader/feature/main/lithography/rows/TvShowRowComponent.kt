/*
 * Wraps the TV show row as a Litho component with two required props, a show dashboard section and
 * a channel selection listener, and hands layout work to TvShowRowComponentSpec. A caller gets a
 * Builder from create, sets both props, and build refuses to finish if either was skipped. The
 * companion onTvShowClicked packs a context, a channel and a date into a click handler. When a
 * click fires, dispatchOnEvent matches the handler id, unpacks the three values in the same order
 * and calls the spec with the listener held by the owning component.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.rows

import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.ErrorEvent
import com.facebook.litho.EventHandler
import com.facebook.litho.HasEventDispatcher
import com.facebook.litho.annotations.Comparable
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType

import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvShows.TvShowDashboardSection
import ge.myvideo.hlsstremreader.feature.base.listeners.ChannelSelectionListener

import java.util.BitSet
import java.util.Date

class TvShowRowComponent private constructor() : Component("TvShowRowComponent") {
    /**
     * Passed to the spec's layout; reading it before the builder sets it throws, which build
     * prevents by requiring it.
     */
    @Prop(optional = false, resType = ResType.NONE)
    @Comparable(type = 13)
    lateinit var tvShowDashboardSection: TvShowDashboardSection

    /**
     * Never used for layout; read from the owning component only when a click is dispatched.
     */
    @Prop(optional = false, resType = ResType.NONE)
    @Comparable(type = 13)
    lateinit var channelSelectionListener: ChannelSelectionListener

    override fun onCreateLayout(context: ComponentContext): Component {
        return TvShowRowComponentSpec.onCreateLayout(context, tvShowDashboardSection)
    }

    private fun onTvShowClicked(dispatcher: HasEventDispatcher, c: ComponentContext, channel: Channel, date: Date) {
        // The dispatcher is the component instance that owns the handler
        val component = dispatcher as TvShowRowComponent
        // The dispatcher arrives as the component that owns the handler, so its current listener
        // prop is what the spec receives.
        TvShowRowComponentSpec.onTvShowClicked(c, channel, date, component.channelSelectionListener)
    }

    companion object {
        fun onTvShowClicked(
                c: ComponentContext?,
                channel: Channel?,
                date: Date?): EventHandler<ClickEvent> {
            // Params are stored as context, channel, date; dispatchOnEvent reads slots 0, 1 and 2
            // in that order, and this id must equal the one matched there.
            return Component.newEventHandler<ClickEvent>(c, -2144919831,
                    arrayOf<Any?>(c, channel, date))
        }

        fun create(c: ComponentContext): Builder {
            return create(c, 0, 0)
        }

        fun create(
                c: ComponentContext, defStyleAttr: Int, defStyleRes: Int): Builder {
            val builder = Builder()
            builder.init(c, defStyleAttr, defStyleRes, TvShowRowComponent())
            return builder
        }
    }

    override fun dispatchOnEvent(eventHandler: EventHandler<*>, o: Any?): Any? {
        when (eventHandler.id) {
            -1048037474 -> {
                // Error events carry the context in slot 0; any other id returns null without
                // doing anything.
                dispatchErrorEvent(eventHandler.params[0] as ComponentContext, o as ErrorEvent?)
                return null
            }
            -2144919831 -> {
                // Both channel and date must be non-null, because casting null to Channel or Date
                // throws.
                onTvShowClicked(
                        eventHandler.mHasEventDispatcher,
                        eventHandler.params[0] as ComponentContext,
                        eventHandler.params[1] as Channel,
                        eventHandler.params[2] as Date)
                return null
            }
        }
        return null
    }

    class Builder : Component.Builder<Builder>() {
        lateinit var mContext: ComponentContext
        /**
         * Indexed like the bits in mRequired: bit 0 for channelSelectionListener and bit 1 for
         * tvShowDashboardSection, so checkArgs can report a missing prop by name.
         */
        private val REQUIRED_PROPS_NAMES = arrayOf(
                "channelSelectionListener",
                "tvShowDashboardSection"
        )
        private val REQUIRED_PROPS_COUNT = 2
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)
        lateinit var mTvShowRowComponent: TvShowRowComponent
        override fun getThis(): Builder {
            return this
        }

        fun init(
                c: ComponentContext,
                defStyleAttr: Int,
                defStyleRes: Int,
                tvShowRowComponent: TvShowRowComponent) {
            super.init(c, defStyleAttr, defStyleRes, tvShowRowComponent)
            mTvShowRowComponent = tvShowRowComponent
            mContext = c
            // Clearing the bits means every init starts with no props counted as set.
            mRequired.clear()
        }

        fun channelSelectionListener(channelSelectionListener: ChannelSelectionListener?): Builder {
            // A null argument throws a NullPointerException here, before bit 0 is set.
            mTvShowRowComponent.channelSelectionListener = channelSelectionListener!!
            mRequired.set(0)
            return this
        }

        fun tvShowDashboardSection(tvShowDashboardSection: TvShowDashboardSection?): Builder {
            // As with the listener, a null argument throws before bit 1 is set.
            mTvShowRowComponent.tvShowDashboardSection = tvShowDashboardSection!!
            mRequired.set(1)
            return this
        }

        override fun build(): TvShowRowComponent {
            Component.Builder.checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            // Hands back the same instance the setters filled, not a copy.
            return mTvShowRowComponent
        }
    }


}
