/*
 * Wraps AuthComponentSpec as a Litho component: it holds the id and optional click-listener props,
 * builds its layout from the spec, and routes events back to the spec. The spec's button gets its
 * handler from onClick(context), and the click later arrives in dispatchOnEvent. The click branch
 * casts the dispatcher back to AuthComponent to read its props and then calls
 * AuthComponentSpec.onClick. Instances come only from the Builder, which refuses to build until id
 * has been set.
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

import ge.myvideo.hlsstremreader.feature.main.listeners.ActionButtonClickListener

import java.util.BitSet

class AuthComponent private constructor() : Component("AuthComponent") {

    /**
     * Optional. When it is null, a click reaches the spec but does nothing.
     */
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    @JvmField
    internal var actionButtonClickListener: ActionButtonClickListener? = null

    /**
     * Required prop, handed unchanged to the listener on click, so one listener can tell several
     * auth components apart.
     */
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = false, resType = ResType.NONE)
    @JvmField
    internal var id: Int = 0

    override fun onCreateLayout(c: ComponentContext): Component {
        return AuthComponentSpec.onCreateLayout(c)
    }

    /**
     * Props are read from the dispatcher rather than from this instance, so the values used are
     * those of the component the handler is bound to.
     */
    private fun onClick(dispatcher: HasEventDispatcher, context: ComponentContext) {
        val component = dispatcher as AuthComponent
        AuthComponentSpec.onClick(context, component.id, component.actionButtonClickListener)
    }

    override fun dispatchOnEvent(handler: EventHandler<*>, eventState: Any?): Any? {
        // -1351902487 is the click handler id, -1048037474 the error handler id
        val id = handler.id
        // A handler id that matches neither branch falls through to null, and every branch returns
        // null, so events here never produce a result.
        if (id != -1351902487) {
            if (id != -1048037474) {
                return null
            }
            dispatchErrorEvent(handler.params[0] as ComponentContext, eventState as ErrorEvent)
            return null
        }
        val event = eventState as ClickEvent
        onClick(handler.mHasEventDispatcher, handler.params[0] as ComponentContext)
        return null
    }

    companion object {

        @JvmStatic
        fun onClick(context: ComponentContext): EventHandler<ClickEvent> {
            // The context is stored as params[0], which dispatchOnEvent casts back to
            // ComponentContext on both the click path and the error path.
            return newEventHandler(context, -1351902487, arrayOf<Any>(context))
        }

        @JvmStatic
        fun create(context: ComponentContext): Builder {
            // Defaults both style arguments to 0.
            return create(context, 0, 0)
        }

        @JvmStatic
        fun create(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int): Builder {
            val builder = Builder()
            // Each call makes a fresh AuthComponent, so separate builders never share an instance.
            builder.init(context, defStyleAttr, defStyleRes, AuthComponent())
            return builder
        }
    }

    class Builder : Component.Builder<Builder>() {
        internal lateinit var mAuthComponent: AuthComponent
        internal lateinit var mContext: ComponentContext
        private val REQUIRED_PROPS_NAMES = arrayOf("id")
        private val REQUIRED_PROPS_COUNT = 1
        /**
         * Bit 0 records whether id has been set, matching index 0 of REQUIRED_PROPS_NAMES.
         */
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)

        internal fun init(
            context: ComponentContext,
            defStyleAttr: Int,
            defStyleRes: Int,
            authComponent: AuthComponent
        ) {
            super.init(context, defStyleAttr, defStyleRes, authComponent)
            mAuthComponent = authComponent
            mContext = context
            // Clears the required bit, so a builder that is initialised again must have id set
            // again.
            mRequired.clear()
        }

        fun actionButtonClickListener(actionButtonClickListener: ActionButtonClickListener?): Builder {
            mAuthComponent.actionButtonClickListener = actionButtonClickListener
            return this
        }

        fun id(id: Int): Builder {
            mAuthComponent.id = id
            mRequired.set(0)
            return this
        }

        override fun build(): AuthComponent {
            // Fails the build while bit 0 is unset, reporting "id" as the missing prop.
            checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            return mAuthComponent
        }

        override fun getThis(): Builder {
            return this
        }
    }
}
