/*
 * Builds a Litho layout component that renders a text button through ButtonComponentSpec and
 * routes click events back to the spec. A Builder from create must receive text before build; the
 * listener and typeface are optional and stay null when unset. The companion onClick makes an
 * event handler tagged with the click id and the context, and dispatchOnEvent later matches that
 * id and calls the private onClick, which reads the listener from the dispatching component.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.misc

import android.graphics.Typeface

import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.ErrorEvent
import com.facebook.litho.EventHandler
import com.facebook.litho.HasEventDispatcher
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType

import java.util.BitSet

class ButtonComponent private constructor() : Component("ButtonComponent") {

    /**
     * Optional; when null, clicks have no effect in the spec.
     */
    @JvmField
    @field:com.facebook.litho.annotations.Comparable(type = 13)
    @field:Prop(optional = true, resType = ResType.NONE)
    internal var buttonClickListener: ButtonClickListener? = null

    @JvmField
    @field:com.facebook.litho.annotations.Comparable(type = 13)
    @field:Prop(optional = false, resType = ResType.NONE)
    internal var text: String? = null

    @JvmField
    @field:com.facebook.litho.annotations.Comparable(type = 13)
    @field:Prop(optional = true, resType = ResType.NONE)
    internal var textTypeFace: Typeface? = null

    override fun onCreateLayout(context: ComponentContext): Component {
        // text is asserted non-null here, while the typeface is passed on possibly null.
        return ButtonComponentSpec.onCreateLayout(context, text!!, textTypeFace)
    }

    private fun onClick(dispatcher: HasEventDispatcher, context: ComponentContext) {
        // The dispatcher handed in by dispatchOnEvent must be a ButtonComponent or the cast
        // throws.
        val component = dispatcher as ButtonComponent
        ButtonComponentSpec.onClick(context, component.buttonClickListener)
    }

    // -1351902487 identifies the click handler, -1048037474 the error handler
    override fun dispatchOnEvent(handler: EventHandler<*>, eventState: Any?): Any? {
        val id = handler.id
        // Any id other than the two known ones is ignored; every branch returns null because
        // neither handler produces a result.
        if (id != -1351902487) {
            if (id != -1048037474) {
                return null
            }
            // params[0] is the context stored when the handler was created.
            dispatchErrorEvent(handler.params[0] as ComponentContext, eventState as ErrorEvent)
            return null
        }
        onClick(handler.mHasEventDispatcher, handler.params[0] as ComponentContext)
        return null
    }

    companion object {

        @JvmStatic
        fun onClick(context: ComponentContext): EventHandler<ClickEvent> {
            // Stores the context as the handler's only parameter, which dispatchOnEvent reads back
            // as params[0].
            return newEventHandler(context, -1351902487, arrayOf<Any>(context))
        }

        @JvmStatic
        fun create(context: ComponentContext): ButtonComponent.Builder {
            return create(context, 0, 0)
        }

        @JvmStatic
        fun create(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int): ButtonComponent.Builder {
            val builder = ButtonComponent.Builder()
            builder.init(context, defStyleAttr, defStyleRes, ButtonComponent())
            return builder
        }
    }

    class Builder : Component.Builder<ButtonComponent.Builder>() {
        internal lateinit var mButtonComponent: ButtonComponent
        internal lateinit var mContext: ComponentContext
        /**
         * Names line up with the bits of mRequired; only text, at index 0, is required.
         */
        private val REQUIRED_PROPS_NAMES = arrayOf("text")
        private val REQUIRED_PROPS_COUNT = 1
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)

        internal fun init(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int, buttonComponent: ButtonComponent) {
            super.init(context, defStyleAttr, defStyleRes, buttonComponent)
            mButtonComponent = buttonComponent
            mContext = context
            mRequired.clear()
        }

        fun buttonClickListener(buttonClickListener: ButtonClickListener?): ButtonComponent.Builder {
            mButtonComponent.buttonClickListener = buttonClickListener
            return this
        }

        fun text(text: String?): ButtonComponent.Builder {
            mButtonComponent.text = text
            // Marks text as supplied even for a null value, in which case onCreateLayout's !!
            // throws at layout time.
            mRequired.set(0)
            return this
        }

        fun textTypeFace(textTypeFace: Typeface?): ButtonComponent.Builder {
            mButtonComponent.textTypeFace = textTypeFace
            return this
        }

        override fun build(): ButtonComponent {
            // Fails when text was never set; the component returned is the instance the setters
            // filled.
            checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            return mButtonComponent
        }

        override fun getThis(): ButtonComponent.Builder {
            return this
        }
    }
}
