/*
 * Litho component that carries the three required props of a compact video row and hands layout
 * and click handling to VideoItemMiniComponentSpec. Callers get a Builder from create, set
 * screenWidth, videoItem and videoOpenListener, then call build, which fails through checkArgs if
 * any of the three is missing. At layout time onCreateLayout forwards videoItem and screenWidth to
 * the spec. The spec attaches the click handler made by the companion onChannelClicked. When Litho
 * dispatches that click, dispatchOnEvent matches the handler id and routes it to the spec's
 * onChannelClicked, using the props of the component that owns the handler.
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

class VideoItemMiniComponent private constructor() : Component("VideoItemMiniComponent") {
    /**
     * Passed on to the spec, which converts it with toPX to size the title text; it stays 0 until
     * the builder sets it.
     */
    @JvmField
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(resType = ResType.NONE, optional = false)
    var screenWidth = 0

    /**
     * Declared lateinit, so reading it before the builder's videoItem call throws
     * UninitializedPropertyAccessException; the same holds for videoOpenListener below.
     */
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(resType = ResType.NONE, optional = false)
    lateinit var videoItem: VideoItem

    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(resType = ResType.NONE, optional = false)
    lateinit var videoOpenListener: VideoOpenListener

    override fun onCreateLayout(c: ComponentContext): Component? {
        return VideoItemMiniComponentSpec.onCreateLayout(c, videoItem, screenWidth)
    }

    /**
     * Routes events by handler id. The click id must stay equal to the id registered in the
     * companion onChannelClicked, or taps reach no branch. Unknown ids fall through, and null is
     * returned in every case.
     */
    override fun dispatchOnEvent(eventHandler: EventHandler<*>, eventState: Any): Any? {
        // Generated handler ids: error event and channel click
        when (eventHandler.id) {
            -1048037474 -> {
                val _e = eventState as ErrorEvent
                dispatchErrorEvent(eventHandler.params[0] as ComponentContext, _e)
            }
            829569379 -> {
                val _e = eventState as ClickEvent
                onChannelClicked(eventHandler.mHasEventDispatcher,
                        eventHandler.params[0] as ComponentContext, _e.view)
            }
        }
        return null
    }

    private fun onChannelClicked(_hasEventDispatcher: HasEventDispatcher,
                                 c: ComponentContext, view: View) {
        // Props are read from the dispatcher instance rather than from this, so a click uses the
        // props of the component the handler was created for.
        val _innerInstance = _hasEventDispatcher as VideoItemMiniComponent
        VideoItemMiniComponentSpec.onChannelClicked(c, view, _innerInstance.videoItem,
                _innerInstance.videoOpenListener)
    }

    class Builder : Component.Builder<VideoItemMiniComponent.Builder>() {
        internal lateinit var mContext: ComponentContext
        private val REQUIRED_PROPS_COUNT = 3
        private val REQUIRED_PROPS_NAMES = arrayOf("screenWidth",
                "videoItem",
                "videoOpenListener")
        /**
         * Bit i records that required prop i, in REQUIRED_PROPS_NAMES order, was set; init clears
         * it so a reused builder starts empty.
         */
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)
        var mVideoItemMiniComponent: VideoItemMiniComponent? = null

        fun init(c: ComponentContext,
                 defStyleAttr: Int,
                 defStyleRes: Int,
                 videoItemMiniComponent: VideoItemMiniComponent) {
            super.init(c, defStyleAttr, defStyleRes, videoItemMiniComponent)
            mVideoItemMiniComponent = videoItemMiniComponent
            mContext = c
            mRequired.clear()
        }

        open fun screenWidth(screenWidth: Int): VideoItemMiniComponent.Builder {
            mVideoItemMiniComponent!!.screenWidth = screenWidth
            mRequired.set(0)
            return this
        }

        open fun videoItem(videoItem: VideoItem): VideoItemMiniComponent.Builder {
            mVideoItemMiniComponent!!.videoItem = videoItem
            mRequired.set(1)
            return this
        }

        open fun videoOpenListener(videoOpenListener: VideoOpenListener): VideoItemMiniComponent.Builder {
            mVideoItemMiniComponent!!.videoOpenListener = videoOpenListener
            mRequired.set(2)
            return this
        }

        override fun getThis(): VideoItemMiniComponent.Builder {
            return this
        }

        /**
         * checkArgs compares the set bits against REQUIRED_PROPS_COUNT and reports the missing
         * names; the instance handed to init is what gets returned.
         */
        override fun build(): VideoItemMiniComponent {
            checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            val _result = mVideoItemMiniComponent!!
            return _result
        }
    }

    companion object {
        @JvmStatic
        fun onChannelClicked(c: ComponentContext): EventHandler<ClickEvent> {
            // Registers c as the only handler param, which dispatchOnEvent reads back as
            // params[0].
            @Suppress("UNCHECKED_CAST")
            return newEventHandler<ClickEvent>(c, 829569379, arrayOf<Any?>(c)) as EventHandler<ClickEvent>
        }

        @JvmStatic
        fun create(context: ComponentContext): VideoItemMiniComponent.Builder {
            return create(context, 0, 0)
        }

        /**
         * Each call makes a fresh component and binds it to a new builder; the one-argument
         * overload passes 0 for both style values.
         */
        @JvmStatic
        fun create(context: ComponentContext,
                   defStyleAttr: Int,
                   defStyleRes: Int): VideoItemMiniComponent.Builder {
            val builder = VideoItemMiniComponent.Builder()
            builder.init(context,
                    defStyleAttr,
                    defStyleRes,
                    VideoItemMiniComponent())
            return builder
        }
    }
}
