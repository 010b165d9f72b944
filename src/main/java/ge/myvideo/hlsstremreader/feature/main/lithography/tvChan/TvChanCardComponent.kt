/*
 * Holds the two props of a square channel card, imageUrl and title, and hands them to
 * TvChanCardComponentSpec to build the layout. Callers get a Builder from create, which attaches a
 * fresh component instance. The imageUrl and title setters write straight onto that instance and
 * each set one bit in a BitSet. build runs checkArgs over those bits before returning the same
 * instance, so onCreateLayout relies on build having passed, since both props are lateinit.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.tvChan

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType

import java.util.BitSet

class TvChanCardComponent private constructor() : Component("TvChanCardComponent") {

    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    lateinit var imageUrl: String

    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    lateinit var title: String

    override fun onCreateLayout(context: ComponentContext): Component {
        return TvChanCardComponentSpec.onCreateLayout(context, title, imageUrl)
    }

    companion object {

        @JvmStatic
        fun create(context: ComponentContext): Builder {
            return create(context, 0, 0)
        }

        @JvmStatic
        fun create(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int): Builder {
            val builder = Builder()
            // Each call makes a new component and a new Builder, so prop values are never shared
            // between builds.
            builder.init(context, defStyleAttr, defStyleRes, TvChanCardComponent())
            return builder
        }
    }

    class Builder : Component.Builder<Builder>() {
        lateinit var mContext: ComponentContext
        lateinit var mTvChanCardComponent: TvChanCardComponent
        private val REQUIRED_PROPS_NAMES = arrayOf("imageUrl", "title")
        private val REQUIRED_PROPS_COUNT = 2
        /**
         * Bit 0 marks imageUrl and bit 1 marks title, matching the order of REQUIRED_PROPS_NAMES
         * so that checkArgs can name any prop that was never set.
         */
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)

        internal fun init(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int,
                          component: TvChanCardComponent) {
            super.init(context, defStyleAttr, defStyleRes, component)
            mTvChanCardComponent = component
            mContext = context
            mRequired.clear()
        }

        fun imageUrl(imageUrl: String): Builder {
            mTvChanCardComponent.imageUrl = imageUrl
            mRequired.set(0)
            return this
        }

        fun title(title: String): Builder {
            mTvChanCardComponent.title = title
            mRequired.set(1)
            return this
        }

        override fun build(): TvChanCardComponent {
            // Fails the build when either bit is unset, which keeps onCreateLayout from reading an
            // uninitialised lateinit prop.
            checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            return mTvChanCardComponent
        }

        override fun getThis(): Builder {
            return this
        }
    }
}
