/*
 * Holds the single required prop of a channel header row, the activity args, and hands layout to
 * UserChannelHeaderComponentSpec. Callers get a Builder from create and set
 * userPlayListActivityArgs. build checks that this setter was called before it returns the
 * component, and onCreateLayout then passes the stored args to the spec. Unlike the playlist tile,
 * it handles no events.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.playlist

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType

import ge.myvideo.hlsstremreader.feature.main.activities.UserPlayListActivityArgs

import java.util.BitSet

class UserChannelHeaderComponent private constructor() : Component("UserChannelHeaderComponent") {

    @field:com.facebook.litho.annotations.Comparable(type = 13)
    @field:Prop(optional = false, resType = ResType.NONE)
    @JvmField
    internal var userPlayListActivityArgs: UserPlayListActivityArgs? = null

    override fun onCreateLayout(context: ComponentContext): Component {
        // The !! throws if the setter was given null, since the builder tracks only that the
        // setter was called.
        return UserChannelHeaderComponentSpec.onCreateLayout(context, userPlayListActivityArgs!!)
    }

    companion object {

        @JvmStatic
        fun create(context: ComponentContext): Builder {
            // Passing 0 for both means no default style attribute and no default style resource.
            return create(context, 0, 0)
        }

        @JvmStatic
        fun create(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int): Builder {
            val builder = Builder()
            builder.init(context, defStyleAttr, defStyleRes, UserChannelHeaderComponent())
            return builder
        }
    }

    class Builder : Component.Builder<UserChannelHeaderComponent.Builder>() {
        internal lateinit var mContext: ComponentContext
        internal lateinit var mUserChannelHeaderComponent: UserChannelHeaderComponent
        private val REQUIRED_PROPS_NAMES = arrayOf("userPlayListActivityArgs")
        private val REQUIRED_PROPS_COUNT = 1
        /**
         * Bit 0 marks userPlayListActivityArgs as given; init clears it so every build starts
         * unset.
         */
        private val mRequired = BitSet(1)

        internal fun init(
            context: ComponentContext,
            defStyleAttr: Int,
            defStyleRes: Int,
            userChannelHeaderComponent: UserChannelHeaderComponent
        ) {
            super.init(context, defStyleAttr, defStyleRes, userChannelHeaderComponent)
            this.mUserChannelHeaderComponent = userChannelHeaderComponent
            this.mContext = context
            mRequired.clear()
        }

        fun userPlayListActivityArgs(userPlayListActivityArgs: UserPlayListActivityArgs?): Builder {
            mUserChannelHeaderComponent.userPlayListActivityArgs = userPlayListActivityArgs
            mRequired.set(0)
            return this
        }

        override fun build(): UserChannelHeaderComponent {
            // Fails and names userPlayListActivityArgs when build runs without that setter having
            // been called.
            checkArgs(1, mRequired, REQUIRED_PROPS_NAMES)
            return mUserChannelHeaderComponent
        }

        public override fun getThis(): Builder {
            return this
        }
    }
}
