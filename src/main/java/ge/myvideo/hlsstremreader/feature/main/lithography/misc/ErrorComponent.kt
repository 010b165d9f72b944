/*
 * Builds a Litho layout component for an error screen, passing message, retry flag, image resource
 * and click listener to ErrorComponentSpec. All four props are required: the Builder from create
 * marks each setter in a bit set, and build fails until every bit is set.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.misc

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType

import java.util.BitSet

class ErrorComponent private constructor() : Component("ErrorComponent") {

    @JvmField
    @field:com.facebook.litho.annotations.Comparable(type = 13)
    @field:Prop(optional = false, resType = ResType.NONE)
    internal var buttonClickListener: ButtonClickListener? = null

    /**
     * Primitive props default to false and 0, yet still count as missing until their setters run.
     */
    @JvmField
    @field:com.facebook.litho.annotations.Comparable(type = 3)
    @field:Prop(optional = false, resType = ResType.NONE)
    internal var canRetry: Boolean = false

    @JvmField
    @field:com.facebook.litho.annotations.Comparable(type = 3)
    @field:Prop(optional = false, resType = ResType.NONE)
    internal var errorImageRes: Int = 0

    @JvmField
    @field:com.facebook.litho.annotations.Comparable(type = 13)
    @field:Prop(optional = false, resType = ResType.NONE)
    internal var message: String? = null

    override fun onCreateLayout(context: ComponentContext): Component {
        // message and buttonClickListener are asserted non-null, so a listener is needed even when
        // canRetry is false and no retry button is drawn.
        return ErrorComponentSpec.onCreateLayout(context, message!!, canRetry, errorImageRes,
            buttonClickListener!!)
    }

    companion object {

        @JvmStatic
        fun create(context: ComponentContext): ErrorComponent.Builder {
            return create(context, 0, 0)
        }

        @JvmStatic
        fun create(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int): ErrorComponent.Builder {
            val builder = ErrorComponent.Builder()
            builder.init(context, defStyleAttr, defStyleRes, ErrorComponent())
            return builder
        }
    }

    class Builder : Component.Builder<ErrorComponent.Builder>() {
        internal lateinit var mContext: ComponentContext
        internal lateinit var mErrorComponent: ErrorComponent
        /**
         * Order matches the bit indices the setters use: 0 listener, 1 canRetry, 2 errorImageRes,
         * 3 message.
         */
        private val REQUIRED_PROPS_NAMES = arrayOf("buttonClickListener", "canRetry", "errorImageRes", "message")
        private val REQUIRED_PROPS_COUNT = 4
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)

        internal fun init(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int, errorComponent: ErrorComponent) {
            super.init(context, defStyleAttr, defStyleRes, errorComponent)
            mErrorComponent = errorComponent
            mContext = context
            // A new builder starts with all four props marked missing.
            mRequired.clear()
        }

        fun buttonClickListener(buttonClickListener: ButtonClickListener?): ErrorComponent.Builder {
            mErrorComponent.buttonClickListener = buttonClickListener
            mRequired.set(0)
            return this
        }

        fun canRetry(canRetry: Boolean): ErrorComponent.Builder {
            mErrorComponent.canRetry = canRetry
            mRequired.set(1)
            return this
        }

        fun errorImageRes(errorImageRes: Int): ErrorComponent.Builder {
            mErrorComponent.errorImageRes = errorImageRes
            mRequired.set(2)
            return this
        }

        fun message(message: String?): ErrorComponent.Builder {
            mErrorComponent.message = message
            mRequired.set(3)
            return this
        }

        override fun build(): ErrorComponent {
            // Example: setting only message and canRetry leaves bits 0 and 2 clear, so build fails
            // naming buttonClickListener and errorImageRes.
            checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            return mErrorComponent
        }

        override fun getThis(): ErrorComponent.Builder {
            return this
        }
    }
}
