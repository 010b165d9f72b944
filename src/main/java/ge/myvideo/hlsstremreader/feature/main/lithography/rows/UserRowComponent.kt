/*
 * Holds the props of a user row and connects Litho's generic entry points to UserRowComponentSpec.
 * onCreateLayout hands the section to the spec. Clicks arrive through dispatchOnEvent, which
 * matches the handler id, unpacks the context and user id stored in the handler params, and calls
 * the spec with the listener read from the dispatching component. Builder writes props straight
 * into one component instance and records each one in a BitSet, and build will not finish until
 * both required props are set.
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

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.User.UserDashboardSection
import ge.myvideo.hlsstremreader.feature.main.listeners.UserChannelOpenListener

import java.util.BitSet

class UserRowComponent private constructor() : Component("UserRowComponent") {

    /**
     * Set only through Builder.userDashboardSection. Because it is lateinit, reading it before it
     * is set throws, which build's check is there to prevent.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    internal lateinit var userDashboardSection: UserDashboardSection


    /**
     * Not used for layout. It is read only in onChannelClicked, when a click is dispatched.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    internal lateinit var userChannelOpenListener: UserChannelOpenListener


    override fun onCreateLayout(
        c: ComponentContext,
    ): Component {

        return UserRowComponentSpec.onCreateLayout(c, userDashboardSection)
    }


    /**
     * The dispatcher must be a UserRowComponent or the cast throws. The listener is taken from
     * that instance, so a click uses the listener of the component that owns the handler.
     */
    private fun onChannelClicked(
        dispatcher: HasEventDispatcher,
        c: ComponentContext,
        userId: Int
    ) {
        val component = dispatcher as UserRowComponent
        UserRowComponentSpec.onChannelClicked(c, userId, component.userChannelOpenListener)

    }

    /**
     * Params follow the order set in the companion's onChannelClicked: [0] is the ComponentContext
     * and [1] is the boxed user id. Any other id returns null with no action, and both handled
     * branches also return null.
     */
    override fun dispatchOnEvent(eventHandler: EventHandler<*>, eventState: Any?): Any? {
        val id = eventHandler.id
        // -1048037474 is the error event, CHANNEL_CLICKED_ID the click handler created below
        if (id != -1048037474) {
            if (id != CHANNEL_CLICKED_ID) {
                return null
            }
            // eventState must be a ClickEvent, or this cast throws before the spec is reached.
            @Suppress("UNUSED_VARIABLE")
            val clickEvent = eventState as ClickEvent
            onChannelClicked(
                eventHandler.mHasEventDispatcher,
                eventHandler.params[0] as ComponentContext,
                eventHandler.params[1] as Int
            )
            return null
        }
        // Error events also take their context from params[0].
        dispatchErrorEvent(eventHandler.params[0] as ComponentContext, eventState as ErrorEvent)
        return null
    }

    companion object {
        /**
         * Links the handler made in the companion's onChannelClicked to the matching branch in
         * dispatchOnEvent. Changing one without the other makes clicks fall through to null.
         */
        private const val CHANNEL_CLICKED_ID = 829569379

        @JvmStatic
        fun onChannelClicked(c: ComponentContext, userId: Int): EventHandler<ClickEvent> {
            // For example, a user with id 7 gets a handler whose params are [c, 7], and
            // dispatchOnEvent later unpacks them in that order.
            return newEventHandler(c, CHANNEL_CLICKED_ID, arrayOf<Any>(c, userId))
        }

        @JvmStatic
        fun create(c: ComponentContext): Builder {
            return create(c, 0, 0)
        }

        @JvmStatic
        fun create(c: ComponentContext, defStyleAttr: Int, defStyleRes: Int): Builder {
            val builder = Builder()
            builder.init(c, defStyleAttr, defStyleRes, UserRowComponent())
            return builder
        }
    }

    class Builder : Component.Builder<Builder>() {
        internal var mContext: ComponentContext? = null
        internal lateinit var mUserRowComponent: UserRowComponent
        /**
         * Names are indexed like the BitSet bits: bit 0 is userChannelOpenListener and bit 1 is
         * userDashboardSection.
         */
        private val REQUIRED_PROPS_NAMES = arrayOf("userChannelOpenListener", "userDashboardSection")
        private val REQUIRED_PROPS_COUNT = 2
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)

        internal fun init(
            context: ComponentContext,
            defStyleAttr: Int,
            defStyleRes: Int,
            userRowComponent: UserRowComponent
        ) {
            super.init(context, defStyleAttr, defStyleRes, userRowComponent)
            mUserRowComponent = userRowComponent
            mContext = context
            // Clearing the bits makes a reinitialized builder start with no props recorded.
            mRequired.clear()
        }

        fun userChannelOpenListener(userChannelOpenListener: UserChannelOpenListener): Builder {
            mUserRowComponent.userChannelOpenListener = userChannelOpenListener
            mRequired.set(0)
            return this
        }

        fun userDashboardSection(userDashboardSection: UserDashboardSection): Builder {
            mUserRowComponent.userDashboardSection = userDashboardSection
            mRequired.set(1)
            return this
        }

        override fun build(): UserRowComponent {
            // If only userDashboardSection was set, bit 1 is on and bit 0 is off, so checkArgs
            // fails and names userChannelOpenListener. The returned object is the same instance
            // the setters wrote into.
            checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            return mUserRowComponent
        }

        override fun getThis(): Builder {
            return this
        }
    }


}
