/*
 * Wraps a TvShow in a Litho component whose layout is produced by
 * TvShowItemComponentSpec.onCreateLayout. Callers start with create, which makes a new empty
 * component and a Builder bound to it, then call tvShow, which writes the prop straight into that
 * component and marks it supplied. build checks that mark and hands back the same component
 * object. Layout then unwraps tvShow with !!, so it depends on tvShow having been called with a
 * non-null value first.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.tvShow

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvShows.TvShow
import java.util.BitSet

class TvShowItemComponent private constructor() : Component("TvShowItemComponent") {

    /**
     * Stays null from construction until Builder.tvShow fills it in.
     */
    @field:com.facebook.litho.annotations.Comparable(type = 13)
    @field:Prop(optional = false, resType = ResType.NONE)
    internal var tvShow: TvShow? = null

    override fun onCreateLayout(context: ComponentContext): Component {
        // The !! throws if tvShow was never set or was set to null. Passing null to the builder
        // still marks the prop as supplied, so build accepts it and the failure only shows up
        // here.
        return TvShowItemComponentSpec.onCreateLayout(context, tvShow!!)
    }

    class Builder : Component.Builder<Builder>() {
        internal lateinit var mContext: ComponentContext
        internal lateinit var mTvShowItemComponent: TvShowItemComponent
        private val REQUIRED_PROPS_NAMES = arrayOf("tvShow")
        private val REQUIRED_PROPS_COUNT = 1

        // One bit per required prop, set once the prop has been supplied
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)

        internal fun init(
                context: ComponentContext,
                defStyleAttr: Int,
                defStyleRes: Int,
                component: TvShowItemComponent
        ) {
            super.init(context, defStyleAttr, defStyleRes, component)
            mTvShowItemComponent = component
            mContext = context
            // Clearing the bits makes a newly initialised builder start with no props marked as
            // supplied.
            mRequired.clear()
        }

        fun tvShow(tvShow: TvShow?): Builder {
            mTvShowItemComponent.tvShow = tvShow
            // Bit 0 stands for REQUIRED_PROPS_NAMES[0], "tvShow". It is set even when the argument
            // is null.
            mRequired.set(0)
            return this
        }

        override fun build(): TvShowItemComponent {
            // Fails, naming "tvShow", when bit 0 was never set. Otherwise it returns the component
            // the builder has been mutating, not a copy.
            checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            return mTvShowItemComponent
        }

        public override fun getThis(): Builder {
            return this
        }
    }

    companion object {
        @JvmStatic
        fun create(context: ComponentContext): Builder {
            // Zero for both arguments means no default style attribute and no default style
            // resource.
            return create(context, 0, 0)
        }

        @JvmStatic
        fun create(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int): Builder {
            val builder = Builder()
            builder.init(context, defStyleAttr, defStyleRes, TvShowItemComponent())
            return builder
        }
    }
}
