/*
 * Holds the props for one playlist tile and hands layout and click handling to
 * PlayListComponentSpec. A caller gets a Builder from create, then sets the listener, the playlist
 * data and the user id. build checks that all three setters ran before it returns the component.
 * onCreateLayout passes the stored user id and data to the spec, which attaches a click handler
 * made by the companion onPlayListClicked. That handler packs the context, user id, playlist id
 * and name into its params. When the click fires, dispatchOnEvent unpacks them in the same order
 * and forwards them, with this component's listener, to the spec's click method.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.playlist

import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.ErrorEvent
import com.facebook.litho.EventHandler
import com.facebook.litho.HasEventDispatcher
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.UserPlayListData
import ge.myvideo.hlsstremreader.feature.main.listeners.PlayListOpenListener

import java.util.BitSet

class PlayListComponent private constructor() : Component("PlayListComponent") {

    @field:com.facebook.litho.annotations.Comparable(type = 13)
    @field:Prop(optional = false, resType = ResType.NONE)
    @JvmField
    internal var playListOpenListener: PlayListOpenListener? = null

    @field:com.facebook.litho.annotations.Comparable(type = 13)
    @field:Prop(optional = false, resType = ResType.NONE)
    @JvmField
    internal var playlistData: UserPlayListData? = null

    @field:com.facebook.litho.annotations.Comparable(type = 3)
    @field:Prop(optional = false, resType = ResType.NONE)
    @JvmField
    internal var userId: Int = 0

    override fun onCreateLayout(context: ComponentContext): Component {
        // The !! throws if playlistData was set to null, because the builder records only that the
        // setter ran, not that the value it got is non-null.
        return PlayListComponentSpec.onCreateLayout(context, userId, playlistData!!)
    }

    private fun onPlayListClicked(
        dispatcher: HasEventDispatcher,
        context: ComponentContext,
        userId: Int,
        playListId: Int,
        playListName: String
    ) {
        // The cast assumes the handler was created while laying out a PlayListComponent, so the
        // dispatcher is such a component and its listener prop can be read here.
        val component = dispatcher as PlayListComponent
        PlayListComponentSpec.onPlayListClicked(context, userId, playListId, playListName, component.playListOpenListener!!)
    }

    /**
     * Routes by handler id. For the click id, params 0 to 3 are read as context, user id, playlist
     * id and name, the order the companion onPlayListClicked stored them in. The error id forwards
     * params[0] and the event to dispatchErrorEvent. Any other id is ignored, and every branch
     * returns null.
     */
    override fun dispatchOnEvent(handler: EventHandler<*>, o: Any?): Any? {
        val id = handler.id
        // -1048037474 is the error event, -262058506 the play list click
        if (id != -1048037474) {
            if (id != -262058506) {
                return null
            }
            // Only the event's type is checked here; nothing from the ClickEvent is used below.
            o as ClickEvent
            onPlayListClicked(
                handler.mHasEventDispatcher,
                handler.params[0] as ComponentContext,
                handler.params[1] as Int,
                handler.params[2] as Int,
                handler.params[3] as String
            )
            return null
        }
        dispatchErrorEvent(handler.params[0] as ComponentContext, o as ErrorEvent)
        return null
    }

    companion object {

        @JvmStatic
        fun onPlayListClicked(
            context: ComponentContext,
            userId: Int,
            playListId: Int,
            playListName: String?
        ): EventHandler<ClickEvent> {
            // The id must equal the one dispatchOnEvent tests for, and the array order fixes the
            // index each value is read back from, e.g. playListId at params[2].
            return newEventHandler(context, -262058506, arrayOf<Any?>(context, userId, playListId, playListName))
        }

        @JvmStatic
        fun create(context: ComponentContext): Builder {
            // Passing 0 for both means no default style attribute and no default style resource.
            return create(context, 0, 0)
        }

        @JvmStatic
        fun create(context: ComponentContext, defStyleAttr: Int, defStyleRes: Int): Builder {
            val builder = Builder()
            builder.init(context, defStyleAttr, defStyleRes, PlayListComponent())
            return builder
        }
    }

    /**
     * Collects props into a fresh component instance and tracks which required props have been
     * given before build hands that instance out.
     */
    class Builder : Component.Builder<PlayListComponent.Builder>() {
        internal lateinit var mContext: ComponentContext
        internal lateinit var mPlayListComponent: PlayListComponent
        private val REQUIRED_PROPS_NAMES = arrayOf("playListOpenListener", "playlistData", "userId")
        private val REQUIRED_PROPS_COUNT = 3
        /**
         * Bit i is set once the i-th entry of REQUIRED_PROPS_NAMES is given: bit 0 is the
         * listener, bit 1 the data, bit 2 the user id.
         */
        private val mRequired = BitSet(3)

        internal fun init(
            context: ComponentContext,
            defStyleAttr: Int,
            defStyleRes: Int,
            playListComponent: PlayListComponent
        ) {
            super.init(context, defStyleAttr, defStyleRes, playListComponent)
            this.mPlayListComponent = playListComponent
            this.mContext = context
            // Clearing here means each build starts with no prop marked as set.
            mRequired.clear()
        }

        fun playListOpenListener(playListOpenListener: PlayListOpenListener?): Builder {
            mPlayListComponent.playListOpenListener = playListOpenListener
            mRequired.set(0)
            return this
        }

        fun playlistData(playlistData: UserPlayListData?): Builder {
            mPlayListComponent.playlistData = playlistData
            mRequired.set(1)
            return this
        }

        fun userId(userId: Int): Builder {
            mPlayListComponent.userId = userId
            mRequired.set(2)
            return this
        }

        override fun build(): PlayListComponent {
            // checkArgs fails, naming the missing props, if any of the three bits is clear; e.g.
            // calling only userId leaves bits 0 and 1 unset, so playListOpenListener and
            // playlistData are reported.
            checkArgs(3, mRequired, REQUIRED_PROPS_NAMES)
            return mPlayListComponent
        }

        public override fun getThis(): Builder {
            return this
        }
    }
}
