/*
 * Wraps the user channel row as a Litho component with two required props, a user channel
 * dashboard section and a user channel open listener, and delegates layout to
 * UserChanRowComponentSpec. A caller gets a Builder from create, sets both props, and build
 * refuses to finish if either was skipped. The companion onChannelClicked packs a context and a
 * user channel into a click handler. When a click fires, dispatchOnEvent matches the handler id,
 * unpacks those values and calls the spec's onChannelClicked with the listener held by the owning
 * component.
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

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChanDashboardSection
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel
import ge.myvideo.hlsstremreader.feature.main.listeners.UserChannelOpenListener

import java.util.BitSet

class UserChanRowComponent private constructor() : Component("UserChanRowComponent") {

    /**
     * The only prop passed into the spec's layout; reading it before the builder sets it throws,
     * which build prevents by requiring it.
     */
    @Prop(optional = false, resType = ResType.NONE)
    @Comparable(type = 13)
    lateinit var userChanDashboardSection: UserChanDashboardSection

    /**
     * Never passed to the layout; it is read from the owning component only when a click is
     * dispatched.
     */
    @Prop(optional = false, resType = ResType.NONE)
    @Comparable(type = 13)
    lateinit var userChannelOpenListener: UserChannelOpenListener

    override fun onCreateLayout(context: ComponentContext): Component {
        return UserChanRowComponentSpec.onCreateLayout(context, userChanDashboardSection)
    }

    private fun onChannelClicked(dispatcher: HasEventDispatcher, c: ComponentContext, channel: UserChannel) {
        // The dispatcher is the component instance that owns the handler
        val component = dispatcher as UserChanRowComponent
        // Because the listener is read off the dispatching component, the spec receives whatever
        // listener this instance holds when the click arrives.
        UserChanRowComponentSpec.onChannelClicked(c, channel, component.userChannelOpenListener)
    }


    companion object {
        /**
         * Params are stored as context then user channel, and dispatchOnEvent reads them back from
         * slots 0 and 1; this id must equal the one matched there.
         */
        fun onChannelClicked(c: ComponentContext?, channel: UserChannel?): EventHandler<ClickEvent> {
            return Component.newEventHandler<ClickEvent>(c, 829569379,
                    arrayOf<Any?>(c, channel))
        }

        fun create(c: ComponentContext): Builder {
            return create(c, 0, 0)
        }

        fun create(c: ComponentContext, defStyleAttr: Int,
                defStyleRes: Int
        ): Builder {
            val builder = Builder()
            // Each call makes a fresh component, so two builders never share prop values.
            builder.init(
                    c, defStyleAttr, defStyleRes, UserChanRowComponent())
            return builder
        }
    }

    override fun dispatchOnEvent(eventHandler: EventHandler<*>, o: Any?): Any? {
        when (eventHandler.id) {
            -1048037474 -> {
                // Error events carry the context in slot 0; an unmatched id falls through to
                // return null.
                dispatchErrorEvent(eventHandler.params[0] as ComponentContext, o as ErrorEvent?)
                return null
            }
            829569379 -> {
                // Slot 1 must hold a non-null UserChannel, because casting null throws.
                onChannelClicked(
                        eventHandler.mHasEventDispatcher,
                        eventHandler.params[0] as ComponentContext,
                        eventHandler.params[1] as UserChannel)
                return null
            }
        }
        return null
    }

    class Builder : Component.Builder<Builder>() {
        lateinit var mContext: ComponentContext
        /**
         * Indexed like the bits in mRequired: bit 0 for userChanDashboardSection and bit 1 for
         * userChannelOpenListener, so checkArgs can name the prop that was skipped.
         */
        private val REQUIRED_PROPS_NAMES = arrayOf(
                "userChanDashboardSection",
                "userChannelOpenListener"
        )
        private val REQUIRED_PROPS_COUNT = 2
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)
        lateinit var mUserChanRowComponent: UserChanRowComponent
        override fun getThis(): Builder {
            return this
        }

        fun init(
                c: ComponentContext, defStyleAttr: Int,
                defStyleRes: Int, userChanRowComponent: UserChanRowComponent
        ) {
            super.init(c, defStyleAttr, defStyleRes, userChanRowComponent)
            mUserChanRowComponent = userChanRowComponent
            mContext = c
            // Clearing the bits makes every init start with no props counted as set.
            mRequired.clear()
        }

        fun userChanDashboardSection(userChanDashboardSection: UserChanDashboardSection?): Builder {
            // A null argument throws a NullPointerException here, before bit 0 is set.
            mUserChanRowComponent.userChanDashboardSection = userChanDashboardSection!!
            mRequired.set(0)
            return this
        }

        fun userChannelOpenListener(userChannelOpenListener: UserChannelOpenListener?): Builder {
            // Same rule as the section setter: a null argument throws before bit 1 is set.
            mUserChanRowComponent.userChannelOpenListener = userChannelOpenListener!!
            mRequired.set(1)
            return this
        }

        override fun build(): UserChanRowComponent {
            Component.Builder.checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            // Returns the same instance the setters wrote into, so a setter called after build
            // still changes it.
            return mUserChanRowComponent
        }


    }
}
