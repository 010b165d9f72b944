/*
 * Wraps the channel row as a Litho component with two required props, a TV channel dashboard
 * section and a channel selection listener, and hands layout work to TvChanRowComponentSpec. A
 * caller gets a Builder from create, sets both props, and build refuses to finish if either was
 * skipped. Click handlers come from the companion onChannelClicked, which packs the context and
 * channel into an event handler. When a click fires, dispatchOnEvent matches the handler id,
 * unpacks those values and calls the spec with the listener read from the owning component.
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
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvChans.TvChansDashboardSection
import ge.myvideo.hlsstremreader.feature.base.listeners.ChannelSelectionListener

import java.util.BitSet

class TvChanRowComponent private constructor() : Component("TvChanRowComponent") {

    /**
     * Read by onCreateLayout; being lateinit, it throws if read before the builder sets it, which
     * build prevents by requiring it.
     */
    @Prop(optional = false, resType = ResType.NONE)
    @Comparable(type = 13)
    lateinit var tvChansDashboardSection: TvChansDashboardSection

    /**
     * Never passed to the layout; it is read from the owning component only when a click is
     * dispatched.
     */
    @Prop(optional = false, resType = ResType.NONE)
    @Comparable(type = 13)
    lateinit var channelSelectionListener: ChannelSelectionListener

    override fun onCreateLayout(context: ComponentContext): Component {
        return TvChanRowComponentSpec.onCreateLayout(context, tvChansDashboardSection)
    }


    private fun onChannelClicked(dispatcher: HasEventDispatcher, c: ComponentContext, channel: Channel) {
        // The dispatcher is the component instance that owns the handler
        val component = dispatcher as TvChanRowComponent
        // Pairs the unpacked channel with this instance's listener prop, so the click handler
        // never has to capture the listener itself.
        TvChanRowComponentSpec.onChannelClicked(c, channel, component.channelSelectionListener)
    }


    companion object {
        /**
         * Params are stored as context then channel, and dispatchOnEvent reads them back by those
         * indexes; this id must equal the one matched there.
         */
        fun onChannelClicked(c: ComponentContext?, channel: Channel?): EventHandler<ClickEvent> {
            return Component.newEventHandler<ClickEvent>(c, 829569379,
                    arrayOf<Any?>(c, channel))
        }

        fun create(c: ComponentContext): Builder {
            return create(c, 0, 0)
        }

        fun create(
                c: ComponentContext, defStyleAttr: Int, defStyleRes: Int): Builder {
            val builder = Builder()
            builder.init(c, defStyleAttr, defStyleRes, TvChanRowComponent())
            return builder
        }
    }

    override fun dispatchOnEvent(eventHandler: EventHandler<*>, o: Any?): Any? {
        when (eventHandler.id) {
            -1048037474 -> {
                // Error events carry the context in slot 0; an id matched by neither branch falls
                // through and returns null.
                dispatchErrorEvent(eventHandler.params[0] as ComponentContext, o as ErrorEvent?)
                return null
            }
            829569379 -> {
                // Slot 1 must hold a non-null channel, because casting null to Channel throws.
                onChannelClicked(
                        eventHandler.mHasEventDispatcher,
                        eventHandler.params[0] as ComponentContext,
                        eventHandler.params[1] as Channel)
                return null
            }
        }
        return null
    }

    class Builder : Component.Builder<Builder>() {
        lateinit var mContext: ComponentContext
        lateinit var mTvChanRowComponent: TvChanRowComponent
        /**
         * Indexed like the bits in mRequired: bit 0 is set by channelSelectionListener and bit 1
         * by tvChansDashboardSection, so checkArgs can name whichever prop is missing.
         */
        private val REQUIRED_PROPS_NAMES = arrayOf(
                "channelSelectionListener",
                "tvChansDashboardSection"
        )

        private val REQUIRED_PROPS_COUNT = 2
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)

        override fun getThis(): Builder {
            return this
        }

        fun init(
                c: ComponentContext,
                defStyleAttr: Int,
                defStyleRes: Int,
                tvChanRowComponent: TvChanRowComponent) {
            super.init(c, defStyleAttr, defStyleRes, tvChanRowComponent)
            mTvChanRowComponent = tvChanRowComponent
            mContext = c
            mRequired.clear()
        }

        fun channelSelectionListener(channelSelectionListener: ChannelSelectionListener): Builder {
            mTvChanRowComponent.channelSelectionListener = channelSelectionListener
            mRequired.set(0)
            return this
        }

        fun tvChansDashboardSection(tvChansDashboardSection: TvChansDashboardSection): Builder {
            mTvChanRowComponent.tvChansDashboardSection = tvChansDashboardSection
            mRequired.set(1)
            return this
        }

        override fun build(): TvChanRowComponent {
            Component.Builder.checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            // Returns the same instance the setters wrote into, so a setter called after build
            // still changes that component.
            return mTvChanRowComponent
        }

    }
}
