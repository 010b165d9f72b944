/*
 * Builds a Litho layout component that shows a centered spinner through LithoProgressSpec, with
 * one optional background color resource. Callers use create, may set backgroundColorRes, and call
 * build, which returns the same instance with no required-prop check.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.misc

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType

class LithoProgress private constructor() : Component("LithoProgress") {

    /**
     * Stays 0 unless backgroundColorRes is called, and is passed to the spec as it is.
     */
    @JvmField
    @field:com.facebook.litho.annotations.Comparable(type = 3)
    @field:Prop(optional = true, resType = ResType.NONE)
    internal var backgroundColorRes: Int = 0

    override fun onCreateLayout(context: ComponentContext): Component {
        return LithoProgressSpec.onCreateLayout(context, backgroundColorRes)
    }

    companion object {

        @JvmStatic
        fun create(context: ComponentContext): LithoProgress.Builder {
            return create(context, 0, 0)
        }

        @JvmStatic
        fun create(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int): LithoProgress.Builder {
            val builder = LithoProgress.Builder()
            builder.init(context, defStyleAttr, defStyleRes, LithoProgress())
            return builder
        }
    }

    class Builder : Component.Builder<LithoProgress.Builder>() {
        internal lateinit var mContext: ComponentContext
        internal lateinit var mLithoProgress: LithoProgress

        internal fun init(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int, lithoProgress: LithoProgress) {
            super.init(context, defStyleAttr, defStyleRes, lithoProgress)
            mLithoProgress = lithoProgress
            mContext = context
        }

        fun backgroundColorRes(backgroundColorRes: Int): LithoProgress.Builder {
            mLithoProgress.backgroundColorRes = backgroundColorRes
            return this
        }

        override fun build(): LithoProgress {
            return mLithoProgress
        }

        override fun getThis(): LithoProgress.Builder {
            return this
        }
    }
}
