/*
 * Holds the props of the account screen's root component and handles its sign-in tap. create()
 * returns a Builder whose build() insists that all three props were set, even when they are set to
 * null. onCreateLayout passes userAttributes and the action listener to AccountRootComponentSpec,
 * which picks the signed-in or signed-out layout and puts the handler from onClick(context) on the
 * sign-in button. A tap comes back through dispatchOnEvent to the private onClick, which hands
 * this component's signInEventListener to the spec.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.account

import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.ErrorEvent
import com.facebook.litho.EventHandler
import com.facebook.litho.HasEventDispatcher
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import ge.myvideo.hlsstremreader.api.v2.models.auth.AuthedUserAttributes
import ge.myvideo.hlsstremreader.feature.main.listeners.ActionButtonClickListener
import ge.myvideo.hlsstremreader.feature.main.listeners.SignInEventListener
import java.util.BitSet

class AccountRootComponent private constructor() : Component("AccountRootComponent") {

    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    @JvmField
    internal var actionButtonClickListener: ActionButtonClickListener? = null

    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    @JvmField
    internal var signInEventListener: SignInEventListener? = null

    /**
     * May be null after userAttributes(null); the spec then shows the signed-out layout instead of
     * failing.
     */
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    @JvmField
    internal var userAttributes: AuthedUserAttributes? = null

    override fun onCreateLayout(context: ComponentContext): Component {
        // actionButtonClickListener must be non-null here or the !! throws during layout, while a
        // null sign-in listener is not touched until the sign-in button is tapped.
        return AccountRootComponentSpec.onCreateLayout(context, userAttributes, actionButtonClickListener!!)
    }

    private fun onClick(dispatcher: HasEventDispatcher, context: ComponentContext) {
        val component = dispatcher as AccountRootComponent
        // The listener is read from the dispatching component only when a tap arrives, so the !!
        // throws at that moment if it was set to null.
        AccountRootComponentSpec.onClick(context, component.signInEventListener!!)
    }

    // -1351902487 is the click handler id, -1048037474 the error handler id
    override fun dispatchOnEvent(handler: EventHandler<*>, o: Any?): Any? {
        val id = handler.id
        // The click id is tested first; the error id forwards the ErrorEvent, and any other id is
        // ignored with a null result.
        if (id != -1351902487) {
            if (id != -1048037474) {
                return null
            }
            dispatchErrorEvent(handler.params[0] as ComponentContext, o as ErrorEvent)
            return null
        }
        val event = o as ClickEvent
        onClick(handler.mHasEventDispatcher, handler.params[0] as ComponentContext)
        return null
    }

    companion object {
        @JvmStatic
        fun onClick(context: ComponentContext): EventHandler<ClickEvent> {
            // The context is the handler's only parameter; dispatchOnEvent reads it back as
            // params[0] and gives it to the spec's onClick.
            return newEventHandler(context, -1351902487, arrayOf<Any>(context))
        }

        @JvmStatic
        fun create(context: ComponentContext): Builder {
            return create(context, 0, 0)
        }

        @JvmStatic
        fun create(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int): Builder {
            val builder = Builder()
            builder.init(context, defStyleAttr, defStyleRes, AccountRootComponent())
            return builder
        }
    }

    class Builder : Component.Builder<Builder>() {
        private lateinit var mAccountRootComponent: AccountRootComponent
        private lateinit var mContext: ComponentContext
        /**
         * The order matches the setters' bits: 0 is actionButtonClickListener, 1 is
         * signInEventListener and 2 is userAttributes.
         */
        private val REQUIRED_PROPS_NAMES = arrayOf("actionButtonClickListener", "signInEventListener", "userAttributes")
        private val REQUIRED_PROPS_COUNT = 3
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)

        internal fun init(
            context: ComponentContext,
            defStyleAttr: Int,
            defStyleRes: Int,
            component: AccountRootComponent
        ) {
            super.init(context, defStyleAttr, defStyleRes, component)
            mAccountRootComponent = component
            mContext = context
            // Clears any marks so the required check counts only the setters called on this
            // component.
            mRequired.clear()
        }

        fun actionButtonClickListener(actionButtonClickListener: ActionButtonClickListener?): Builder {
            mAccountRootComponent.actionButtonClickListener = actionButtonClickListener
            mRequired.set(0)
            return this
        }

        fun signInEventListener(signInEventListener: SignInEventListener?): Builder {
            mAccountRootComponent.signInEventListener = signInEventListener
            mRequired.set(1)
            return this
        }

        fun userAttributes(userAttributes: AuthedUserAttributes?): Builder {
            mAccountRootComponent.userAttributes = userAttributes
            mRequired.set(2)
            return this
        }

        override fun build(): AccountRootComponent {
            // If userAttributes was never called, for instance, bit 2 stays clear and checkArgs
            // rejects the build, naming userAttributes.
            checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            return mAccountRootComponent
        }

        override fun getThis(): Builder {
            return this
        }
    }
}
