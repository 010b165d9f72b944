/*
 * Carries the two props of a video row and delegates layout to VideoRowComponentSpec, passing both
 * the section and the open listener straight into it. No events are dispatched here, so taps are
 * left to whatever the spec's child components do with the listener. Builder writes each prop into
 * a single component instance and marks one BitSet bit per prop. build fails unless both bits are
 * set.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.rows

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.Comparable
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoDashboardSection
import ge.myvideo.hlsstremreader.feature.main.listeners.VideoOpenListener

import java.util.BitSet

class VideoRowComponent private constructor() : Component("VideoRowComponent") {

    /**
     * lateinit and set only by the builder, so build's required-prop check guards against reading
     * it unset.
     */
    @Prop(resType = ResType.NONE)
    @Comparable(type = 13)
    internal lateinit var videoDashboardSection: VideoDashboardSection

    @Prop(resType = ResType.NONE)
    @Comparable(type = 13)
    internal lateinit var openListener: VideoOpenListener


    override fun onCreateLayout(
        c: ComponentContext
    ): Component {
        // Unlike the user row, the listener is needed at layout time, because the spec hands it to
        // every item.
        return VideoRowComponentSpec.onCreateLayout(c, videoDashboardSection, openListener)
    }

    companion object {
        @JvmStatic
        fun create(c: ComponentContext): Builder {
            return create(c, 0, 0)
        }

        @JvmStatic
        fun create(c: ComponentContext, defStyleAttr: Int, defStyleRes: Int): Builder {
            val builder = Builder()
            builder.init(c, defStyleAttr, defStyleRes, VideoRowComponent())
            return builder
        }
    }

    class Builder : Component.Builder<Builder>() {
        internal var mContext: ComponentContext? = null
        internal lateinit var mVideoRowComponent: VideoRowComponent
        /**
         * Names line up with the bit indices: bit 0 is openListener and bit 1 is
         * videoDashboardSection.
         */
        private val REQUIRED_PROPS_NAMES = arrayOf("openListener", "videoDashboardSection")
        private val REQUIRED_PROPS_COUNT = 2
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)

        internal fun init(
            context: ComponentContext,
            defStyleAttr: Int,
            defStyleRes: Int,
            videoRowComponent: VideoRowComponent
        ) {
            super.init(context, defStyleAttr, defStyleRes, videoRowComponent)
            mVideoRowComponent = videoRowComponent
            mContext = context
            // Resetting the bits means nothing recorded by an earlier init carries over.
            mRequired.clear()
        }

        fun openListener(openListener: VideoOpenListener): Builder {
            mVideoRowComponent.openListener = openListener
            mRequired.set(0)
            return this
        }

        fun videoDashboardSection(videoDashboardSection: VideoDashboardSection): Builder {
            mVideoRowComponent.videoDashboardSection = videoDashboardSection
            mRequired.set(1)
            return this
        }

        override fun build(): VideoRowComponent {
            // For example, setting only openListener leaves bit 1 clear, so checkArgs fails and
            // names videoDashboardSection. Otherwise the instance the setters filled is returned.
            checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            return mVideoRowComponent
        }

        override fun getThis(): Builder {
            return this
        }
    }

}
