/*
 * Holds the props of one tappable account menu row and routes its tap to a listener. A Builder
 * from create() fills the props, and build() rejects a row with no drawable, id or text.
 * onCreateLayout hands the text and drawable to AccountButtonComponentSpec, whose row installs the
 * handler made by onClick(context). On a tap, dispatchOnEvent matches the handler id, and the
 * private onClick passes this component's id and listener to the spec, so the listener receives
 * the id the builder set.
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

class AccountButtonComponent private constructor() : Component("AccountButtonComponent") {

    /**
     * Optional: when this is left null the row still renders, but a tap reaches no one.
     */
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    @JvmField
    internal var actionButtonClickListener: ActionButtonClickListener? = null

    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = false, resType = ResType.NONE)
    @JvmField
    internal var drawableResId: Int = 0

    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = false, resType = ResType.NONE)
    @JvmField
    internal var id: Int = 0

    /**
     * Required yet nullable: text(null) passes build(), but the !! in onCreateLayout then throws.
     */
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    @JvmField
    internal var text: String? = null

    override fun onCreateLayout(context: ComponentContext): Component {
        return AccountButtonComponentSpec.onCreateLayout(context, text!!, drawableResId)
    }

    private fun onClick(dispatcher: HasEventDispatcher, context: ComponentContext) {
        // The dispatcher is the component that registered the handler, so its own id and listener
        // are used; a row built with id(4) makes the listener receive onClick(4).
        val component = dispatcher as AccountButtonComponent
        AccountButtonComponentSpec.onClick(context, component.id, component.actionButtonClickListener)
    }

    // -1351902487 is the click handler id, -1048037474 the error handler id
    override fun dispatchOnEvent(handler: EventHandler<*>, o: Any?): Any? {
        val id = handler.id
        // Any handler id other than the click id or the error id is ignored and yields null.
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
            // The context is the handler's only parameter, and dispatchOnEvent reads it back as
            // params[0].
            return newEventHandler(context, -1351902487, arrayOf<Any>(context))
        }

        @JvmStatic
        fun create(context: ComponentContext): Builder {
            return create(context, 0, 0)
        }

        @JvmStatic
        fun create(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int): Builder {
            val builder = Builder()
            builder.init(context, defStyleAttr, defStyleRes, AccountButtonComponent())
            return builder
        }
    }

    class Builder : Component.Builder<Builder>() {
        private lateinit var mAccountButtonComponent: AccountButtonComponent
        private lateinit var mContext: ComponentContext
        /**
         * Names are indexed like the bits the setters mark: bit 0 is drawableResId, bit 1 is id
         * and bit 2 is text.
         */
        private val REQUIRED_PROPS_NAMES = arrayOf("drawableResId", "id", "text")
        private val REQUIRED_PROPS_COUNT = 3
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)

        internal fun init(
            context: ComponentContext,
            defStyleAttr: Int,
            defStyleRes: Int,
            component: AccountButtonComponent
        ) {
            super.init(context, defStyleAttr, defStyleRes, component)
            mAccountButtonComponent = component
            mContext = context
            // Starts with no required prop marked, so only setters called after init count toward
            // the check.
            mRequired.clear()
        }

        fun actionButtonClickListener(actionButtonClickListener: ActionButtonClickListener?): Builder {
            mAccountButtonComponent.actionButtonClickListener = actionButtonClickListener
            return this
        }

        fun drawableResId(drawableResId: Int): Builder {
            mAccountButtonComponent.drawableResId = drawableResId
            mRequired.set(0)
            return this
        }

        fun id(id: Int): Builder {
            mAccountButtonComponent.id = id
            mRequired.set(1)
            return this
        }

        fun text(text: String?): Builder {
            mAccountButtonComponent.text = text
            mRequired.set(2)
            return this
        }

        override fun build(): AccountButtonComponent {
            // checkArgs fails the build when any of the three bits is still clear and names the
            // matching entry; for example, setting only id and text leaves bit 0 clear, so
            // drawableResId is reported.
            checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            return mAccountButtonComponent
        }

        override fun getThis(): Builder {
            return this
        }
    }
}
