/*
 * Component with one required videoItem prop whose layout comes from
 * VideoItemMetaComponentSpec.onCreateLayout. create builds a fresh instance and hands it to a
 * Builder. videoItem must be called on that builder before build, or checkArgs rejects it and
 * names the missing prop.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.video

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoItem
import java.util.BitSet

class VideoItemMetaComponent private constructor() : Component("VideoItemMetaComponent") {

    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(resType = ResType.NONE) var videoItem: VideoItem? = null

    /**
     * The nullable return type allows null, but this passes on whatever the spec builds. The !!
     * throws when videoItem was explicitly set to null, because build checks only that the setter
     * was called.
     */
    override fun onCreateLayout(c: ComponentContext): Component? =
            VideoItemMetaComponentSpec.onCreateLayout(c, this.videoItem!!)

    companion object {
        @JvmStatic
        fun create(context: ComponentContext): Builder = create(context, 0, 0)

        @JvmStatic
        fun create(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int): Builder {
            val builder = Builder()
            builder.init(context, defStyleAttr, defStyleRes, VideoItemMetaComponent())
            return builder
        }
    }

    class Builder : Component.Builder<Builder>() {

        lateinit var mVideoItemMetaComponent: VideoItemMetaComponent
        lateinit var mContext: ComponentContext
        private val REQUIRED_PROPS_NAMES = arrayOf("videoItem")
        private val REQUIRED_PROPS_COUNT = 1
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)

        internal fun init(context: ComponentContext,
            defStyleAttr: Int,
            defStyleRes: Int,
            videoItemMetaComponent: VideoItemMetaComponent) {
            super.init(context, defStyleAttr, defStyleRes, videoItemMetaComponent)
            mVideoItemMetaComponent = videoItemMetaComponent
            mContext = context
            // Clearing resets the required-prop bit, so each builder obtained from create starts
            // with videoItem unset.
            mRequired.clear()
        }

        fun videoItem(videoItem: VideoItem?): Builder {
            this.mVideoItemMetaComponent.videoItem = videoItem
            mRequired.set(0)
            return this
        }

        override fun build(): VideoItemMetaComponent {
            Component.Builder.checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            return mVideoItemMetaComponent
        }

        override fun getThis(): Builder {
            return this
        }
    }
}
