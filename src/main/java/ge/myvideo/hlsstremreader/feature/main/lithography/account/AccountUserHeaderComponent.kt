/*
 * Wraps an AuthedUserAttributes as the single required prop of a component whose layout comes from
 * AccountUserHeaderComponentSpec. create() returns a Builder, userAttributes() stores the value
 * and marks bit 0, and build() fails if that setter was never called. This class defines no event
 * handlers of its own.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.account

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import ge.myvideo.hlsstremreader.api.v2.models.auth.AuthedUserAttributes
import java.util.BitSet

class AccountUserHeaderComponent private constructor() : Component("AccountUserHeaderComponent") {

    /**
     * AccountRootComponentSpec passes only a value whose email is non-null.
     */
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    @JvmField
    internal var userAttributes: AuthedUserAttributes? = null

    override fun onCreateLayout(context: ComponentContext): Component {
        // Calling userAttributes(null) still satisfies the required check, and then throws here.
        return AccountUserHeaderComponentSpec.onCreateLayout(context, userAttributes!!)
    }

    companion object {
        @JvmStatic
        fun create(context: ComponentContext): Builder {
            return create(context, 0, 0)
        }

        @JvmStatic
        fun create(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int): Builder {
            val builder = Builder()
            builder.init(context, defStyleAttr, defStyleRes, AccountUserHeaderComponent())
            return builder
        }
    }

    class Builder : Component.Builder<Builder>() {
        private lateinit var mAccountUserHeaderComponent: AccountUserHeaderComponent
        private lateinit var mContext: ComponentContext
        private val REQUIRED_PROPS_NAMES = arrayOf("userAttributes")
        /**
         * There is one required prop, so the BitSet uses a single bit at index 0, paired with the
         * one name in REQUIRED_PROPS_NAMES.
         */
        private val REQUIRED_PROPS_COUNT = 1
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)

        internal fun init(
            context: ComponentContext,
            defStyleAttr: Int,
            defStyleRes: Int,
            component: AccountUserHeaderComponent
        ) {
            super.init(context, defStyleAttr, defStyleRes, component)
            mAccountUserHeaderComponent = component
            mContext = context
            // Resetting here means every Builder starts with userAttributes unmarked.
            mRequired.clear()
        }

        fun userAttributes(userAttributes: AuthedUserAttributes?): Builder {
            mAccountUserHeaderComponent.userAttributes = userAttributes
            mRequired.set(0)
            return this
        }

        override fun build(): AccountUserHeaderComponent {
            // For example, create(c).build() without calling userAttributes leaves bit 0 clear,
            // and checkArgs rejects it, naming userAttributes.
            checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            return mAccountUserHeaderComponent
        }

        override fun getThis(): Builder {
            return this
        }
    }
}
