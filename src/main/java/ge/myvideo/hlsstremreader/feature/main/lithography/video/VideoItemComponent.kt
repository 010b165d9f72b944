/*
 * Holds the videoItem and videoOpenListener props for one video card and routes its layout and
 * clicks to VideoItemComponentSpec. The spec attaches click handlers made by the companion's
 * onChannelClicked and onVideoClicked, each tagged with a fixed id and a params array. When a
 * click arrives, dispatchOnEvent matches that id, unpacks the params and calls the private method
 * of the same name. That method reads the props from the dispatching component and forwards them
 * to the spec. Both props must be set on the Builder before build.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.video

import android.view.View
import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.ErrorEvent
import com.facebook.litho.EventHandler
import com.facebook.litho.HasEventDispatcher
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoItem
import ge.myvideo.hlsstremreader.feature.main.listeners.VideoOpenListener
import java.util.BitSet

class VideoItemComponent private constructor() : Component("VideoItemComponent") {

    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(resType = ResType.NONE) var videoItem: VideoItem? = null
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(resType = ResType.NONE) var videoOpenListener: VideoOpenListener? = null

    /**
     * Throws if videoItem is null: build only checks that the videoItem setter was called, not
     * that it received a non-null value.
     */
    override fun onCreateLayout(c: ComponentContext): Component =
            VideoItemComponentSpec.onCreateLayout(c, this.videoItem!!)

    private fun onChannelClicked(dispatcher: HasEventDispatcher, context: ComponentContext, view: View) {
        // The cast assumes the handler's dispatcher is a VideoItemComponent, since the item and
        // listener for this click are read from its props.
        val component = dispatcher as VideoItemComponent
        VideoItemComponentSpec.onChannelClicked(context, view, component.videoItem!!, component.videoOpenListener!!)
    }

    private fun onVideoClicked(dispatcher: HasEventDispatcher, context: ComponentContext, videoId: String) {
        val component = dispatcher as VideoItemComponent
        VideoItemComponentSpec.onVideoClicked(context, videoId, component.videoOpenListener!!)
    }

    companion object {
        @JvmStatic
        fun onChannelClicked(context: ComponentContext): EventHandler<ClickEvent> =
                newEventHandler(context, 829569379, arrayOf<Any?>(context))

        @JvmStatic
        fun onVideoClicked(context: ComponentContext, videoId: String): EventHandler<ClickEvent> =
                newEventHandler(context, -1614303573, arrayOf<Any?>(context, videoId))

        @JvmStatic
        fun create(context: ComponentContext): Builder = create(context, 0, 0)

        @JvmStatic
        fun create(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int): Builder {
            val builder = Builder()
            builder.init(context, defStyleAttr, defStyleRes, VideoItemComponent())
            return builder
        }
    }

    class Builder : Component.Builder<Builder>() {

        lateinit var mVideoItemComponent: VideoItemComponent
        lateinit var mContext: ComponentContext
        private val REQUIRED_PROPS_NAMES = arrayOf("videoItem", "videoOpenListener")
        private val REQUIRED_PROPS_COUNT = 2
        /**
         * Bit 0 tracks videoItem and bit 1 tracks videoOpenListener, matching the order of
         * REQUIRED_PROPS_NAMES so checkArgs can name whichever is missing.
         */
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)

        internal fun init(context: ComponentContext,
            defStyleAttr: Int,
            defStyleRes: Int,
            videoItemComponent: VideoItemComponent) {
            super.init(context, defStyleAttr, defStyleRes, videoItemComponent)
            mVideoItemComponent = videoItemComponent
            mContext = context
            mRequired.clear()
        }

        fun videoItem(videoItem: VideoItem?): Builder {
            this.mVideoItemComponent.videoItem = videoItem
            mRequired.set(0)
            return this
        }

        fun videoOpenListener(videoOpenListener: VideoOpenListener?): Builder {
            this.mVideoItemComponent.videoOpenListener = videoOpenListener
            mRequired.set(1)
            return this
        }

        override fun build(): VideoItemComponent {
            Component.Builder.checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            return mVideoItemComponent
        }

        override fun getThis(): Builder {
            return this
        }
    }

    /**
     * Each id matched here must equal the one passed to newEventHandler in the companion;
     * otherwise the event falls to the else branch and returns null without doing anything.
     */
    override fun dispatchOnEvent(eventHandler: EventHandler<*>, eventState: Any?): Any? {
        return when (eventHandler.id) {
            829569379 -> {
                val _eventState = eventState as ClickEvent
                onChannelClicked(eventHandler.mHasEventDispatcher,
                        eventHandler.params!![0] as ComponentContext, _eventState.view)
                return null
            }
            -1614303573 -> {
                val _eventState = eventState as ClickEvent
                onVideoClicked(eventHandler.mHasEventDispatcher,
                        eventHandler.params!![0] as ComponentContext,
                        eventHandler.params!![1] as String)
                return null
            }
            -1048037474 -> {
                dispatchErrorEvent(eventHandler.params!![0] as ComponentContext, eventState as ErrorEvent)
                return null
            }
            else -> null
        }
    }
}
