/*
 * Wraps a TvShow in a Litho component whose layout comes from
 * TvShowItemMetaComponentSpec.onCreateLayout. The flow is create, then tvShow, then build: create
 * binds a Builder to a new empty component, tvShow stores the prop on it and marks it supplied,
 * and build verifies the mark before returning that same instance. The layout step unwraps the
 * prop with !!, so it needs a non-null show.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.tvShow

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.tvShows.TvShow
import java.util.BitSet

class TvShowItemMetaComponent private constructor() : Component("TvShowItemMetaComponent") {

    /**
     * Holds null until Builder.tvShow assigns it.
     */
    @field:com.facebook.litho.annotations.Comparable(type = 13)
    @field:Prop(optional = false, resType = ResType.NONE)
    internal var tvShow: TvShow? = null

    override fun onCreateLayout(context: ComponentContext): Component {
        // Throws if the prop is missing or null. The builder marks it supplied even for a null
        // argument, so build does not catch that case.
        return TvShowItemMetaComponentSpec.onCreateLayout(context, tvShow!!)
    }

    class Builder : Component.Builder<Builder>() {
        internal lateinit var mContext: ComponentContext
        internal lateinit var mTvShowItemMetaComponent: TvShowItemMetaComponent
        private val REQUIRED_PROPS_NAMES = arrayOf("tvShow")
        private val REQUIRED_PROPS_COUNT = 1

        // One bit per required prop, set once the prop has been supplied
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)

        internal fun init(
                context: ComponentContext,
                defStyleAttr: Int,
                defStyleRes: Int,
                component: TvShowItemMetaComponent
        ) {
            super.init(context, defStyleAttr, defStyleRes, component)
            mTvShowItemMetaComponent = component
            mContext = context
            // Resets the supplied-prop bits so this builder's check starts from nothing.
            mRequired.clear()
        }

        fun tvShow(tvShow: TvShow?): Builder {
            mTvShowItemMetaComponent.tvShow = tvShow
            // Marks bit 0, matching the single entry "tvShow" in REQUIRED_PROPS_NAMES.
            mRequired.set(0)
            return this
        }

        override fun build(): TvShowItemMetaComponent {
            // Reports "tvShow" as missing if bit 0 is clear. Otherwise it returns the component
            // that tvShow wrote into.
            checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            return mTvShowItemMetaComponent
        }

        public override fun getThis(): Builder {
            return this
        }
    }

    companion object {
        @JvmStatic
        fun create(context: ComponentContext): Builder {
            // Uses 0 for both style arguments, meaning no default style attribute or resource is
            // applied.
            return create(context, 0, 0)
        }

        @JvmStatic
        fun create(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int): Builder {
            val builder = Builder()
            builder.init(context, defStyleAttr, defStyleRes, TvShowItemMetaComponent())
            return builder
        }
    }
}
