/*
 * Wraps a LoadingDots view as a prop-free Litho mount component, delegating view creation and
 * mounting to DotsProgressSpec. The Builder from create needs no setters, and build returns the
 * same instance that create made.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.misc

import android.content.Context

import com.eyalbira.loadingdots.LoadingDots
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLifecycle

class DotsProgress private constructor() : Component("DotsProgress") {

    // Has no props, so any two instances of this class are equivalent
    override fun isEquivalentTo(other: Component?): Boolean {
        if (this === other) {
            return true
        }
        return other != null && javaClass == other.javaClass
    }

    override fun onCreateMountContent(context: Context): Any {
        return DotsProgressSpec.onCreateMountContent(context)
    }

    override fun onMount(context: ComponentContext, content: Any) {
        // content is the LoadingDots made by onCreateMountContent; the cast throws for any other
        // type.
        DotsProgressSpec.onMount(context, content as LoadingDots)
    }

    override fun getMountType(): ComponentLifecycle.MountType {
        return ComponentLifecycle.MountType.VIEW
    }

    /**
     * The dots view is not created ahead of first mount.
     */
    override fun canPreallocate(): Boolean {
        return false
    }

    override fun poolSize(): Int {
        // Up to 3 unmounted dots views are kept for reuse.
        return 3
    }

    companion object {

        @JvmStatic
        fun create(context: ComponentContext): DotsProgress.Builder {
            return create(context, 0, 0)
        }

        @JvmStatic
        fun create(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int): DotsProgress.Builder {
            val builder = DotsProgress.Builder()
            builder.init(context, defStyleAttr, defStyleRes, DotsProgress())
            return builder
        }
    }

    class Builder : Component.Builder<DotsProgress.Builder>() {
        internal lateinit var mContext: ComponentContext
        internal lateinit var mDotsProgress: DotsProgress

        internal fun init(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int, dotsProgress: DotsProgress) {
            super.init(context, defStyleAttr, defStyleRes, dotsProgress)
            mDotsProgress = dotsProgress
            mContext = context
        }

        /**
         * With no required props, build returns the instance without any check.
         */
        override fun build(): DotsProgress {
            return mDotsProgress
        }

        override fun getThis(): DotsProgress.Builder {
            return this
        }
    }
}
