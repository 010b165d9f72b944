/*
 * Carries a Channel and a ChannelSelectionListener as props for a horizontal channel row and
 * delegates layout to TvChanItemHorizontalComponentSpec. The spec attaches the click handler made
 * by the companion onChannelClicked, and clicks come back through dispatchOnEvent, which matches
 * that handler's id. The private onChannelClicked then casts the dispatcher back to this component
 * and passes its current props to the spec's click method. Construction follows a Builder whose
 * BitSet requires both props to be set before build returns the instance.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.tvChan

import android.view.View

import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.ErrorEvent
import com.facebook.litho.EventHandler
import com.facebook.litho.HasEventDispatcher
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType

import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.feature.base.listeners.ChannelSelectionListener

import java.util.BitSet

class TvChanItemHorizontalComponent private constructor() : Component("TvChanItemHorizontalComponent") {

    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    lateinit var channel: Channel

    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    lateinit var channelSelectionListener: ChannelSelectionListener

    override fun onCreateLayout(context: ComponentContext): Component {
        return TvChanItemHorizontalComponentSpec.onCreateLayout(context, channel)
    }

    private fun onChannelClicked(dispatcher: HasEventDispatcher, context: ComponentContext, view: View) {
        // The cast relies on the handler's dispatcher being this component type; props are read
        // from it when the click arrives, not when the handler was made.
        val component = dispatcher as TvChanItemHorizontalComponent
        TvChanItemHorizontalComponentSpec.onChannelClicked(context, view, component.channel,
                component.channelSelectionListener)
    }

    override fun dispatchOnEvent(eventHandler: EventHandler<*>, eventState: Any?): Any? {
        // Ids other than the two branches are ignored, and every path returns null.
        when (eventHandler.id) {
            // error event
            -1048037474 -> dispatchErrorEvent(eventHandler.params[0] as ComponentContext, eventState as ErrorEvent)
            // channel click event
            829569379 -> {
                val event = eventState as ClickEvent
                // params[0] is the ComponentContext stored when the companion onChannelClicked
                // created the handler.
                onChannelClicked(eventHandler.mHasEventDispatcher, eventHandler.params[0] as ComponentContext,
                        event.view)
            }
        }
        return null
    }

    companion object {

        @JvmStatic
        fun onChannelClicked(context: ComponentContext): EventHandler<ClickEvent> {
            // This id must match the click branch in dispatchOnEvent; if the two differ, clicks
            // reach no branch and do nothing.
            return newEventHandler(context, 829569379, arrayOf<Any>(context))
        }

        @JvmStatic
        fun create(context: ComponentContext): Builder {
            return create(context, 0, 0)
        }

        @JvmStatic
        fun create(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int): Builder {
            val builder = Builder()
            // A new component per create call keeps props from leaking between builds.
            builder.init(context, defStyleAttr, defStyleRes, TvChanItemHorizontalComponent())
            return builder
        }
    }

    class Builder : Component.Builder<Builder>() {
        lateinit var mContext: ComponentContext
        lateinit var mTvChanItemHorizontalComponent: TvChanItemHorizontalComponent
        private val REQUIRED_PROPS_NAMES = arrayOf("channel", "channelSelectionListener")
        private val REQUIRED_PROPS_COUNT = 2
        /**
         * Bit 0 marks channel and bit 1 marks channelSelectionListener, in the order of
         * REQUIRED_PROPS_NAMES.
         */
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)

        internal fun init(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int,
                          component: TvChanItemHorizontalComponent) {
            super.init(context, defStyleAttr, defStyleRes, component)
            mTvChanItemHorizontalComponent = component
            mContext = context
            mRequired.clear()
        }

        fun channel(channel: Channel): Builder {
            mTvChanItemHorizontalComponent.channel = channel
            mRequired.set(0)
            return this
        }

        fun channelSelectionListener(channelSelectionListener: ChannelSelectionListener): Builder {
            mTvChanItemHorizontalComponent.channelSelectionListener = channelSelectionListener
            mRequired.set(1)
            return this
        }

        override fun build(): TvChanItemHorizontalComponent {
            // Fails when either prop is missing, so layout and the click path never meet an
            // uninitialised lateinit prop.
            checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            return mTvChanItemHorizontalComponent
        }

        override fun getThis(): Builder {
            return this
        }
    }
}
