/*
 * Shows an ExoPlayer's video through a TextureView that init inserts at the back of the inflated
 * content frame, and hosts a swappable playback controller and a cast overlay. setPlayer moves the
 * video surface and the shared componentListener from the previous player to the new one, then
 * hands the player to the controller. The controller only receives the player if setController ran
 * first. While attached to a window, the view listens on KBus for ChangeAspectRatioEvent and
 * resizes the content frame unless the cast overlay is active.
 */
package ge.myvideo.hlsstremreader.player.components.playerViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.video.VideoListener
import com.skyfishjy.library.RippleBackground

import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.bus.events.ChangeAspectRatioEvent
import ge.myvideo.hlsstremreader.player.R
import ge.myvideo.hlsstremreader.player.components.AspectRatioFrameLayout
import ge.myvideo.hlsstremreader.player.components.ComponentListener
import ge.myvideo.hlsstremreader.player.components.controllers.BaseController

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

/**
 * A high level view for [SimpleExoPlayer] media playbacks. It displays video during playback,
 * and displays playback controls using a [BaseController].
 */
open class BasePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Gates maybeShowController, showController and whether setPlayer passes the player on to the
     * controller; setController leaves it false when there is no controller.
     */
    internal var useController: Boolean = true

    private var controllerHideOnTouch: Boolean = false
    /**
     * Auto-hide timeout that maybeShowController gives the controller during active playback; a
     * timeout of 0 or less is treated as showing indefinitely.
     */
    private var controllerShowTimeoutMs: Long = 5000L
    internal var player: SimpleExoPlayer? = null
    internal var controller: BaseController? = null
    private var videoListener: VideoListener? = null

    /**
     * One instance is registered on the player as event listener, text output and video listener,
     * and is also passed to the controller; setPlayer removes this same instance from the old
     * player.
     */
    val componentListener: ComponentListener

    var contentFrame: AspectRatioFrameLayout?

    var isInCastInterface: Boolean = false
    val cast_overlay: FrameLayout

    /**
     * setPlayer makes this visible on every call; only hideShutterView hides it.
     */
    private var shutterView: View?
    private var surfaceView: View?

    private var overlayFrameLayout: FrameLayout?


    val rl_rewind: RippleBackground
    val rewind_logo: ImageView
    val tv_rewind: TextView
    val rl_fastforward: RippleBackground
    val fastforward_logo: ImageView
    val tv_fastforward: TextView



    init {

        this.componentListener = ComponentListener(this)


        // Must run before the findViewById calls below, since the layout's children are attached
        // directly to this view.
        LayoutInflater.from(context).inflate(R.layout.mv_player_view, this)
        descendantFocusability = FOCUS_AFTER_DESCENDANTS


        contentFrame = findViewById(R.id.exo_content_frame)
        shutterView = findViewById(R.id.exo_shutter)
        cast_overlay = findViewById(R.id.cast_overlay)

        // Content frame.
        if (contentFrame != null) {
            // Create a texture view and insert it into the content frame.
            val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            // Added at index 0 so it sits behind the frame's other children; without a content
            // frame surfaceView stays null and setPlayer attaches no video output.
            surfaceView = TextureView(context)
            surfaceView?.layoutParams = params
            contentFrame?.addView(surfaceView, 0)


        } else {
            surfaceView = null
        }


        // Overlay frame layout.
        overlayFrameLayout = findViewById<FrameLayout>(R.id.exo_overlay)


        rl_rewind = findViewById(R.id.rl_rewind)
        rewind_logo = findViewById(R.id.rewind_logo)
        tv_rewind = findViewById(R.id.tv_rewind)
        rl_fastforward = findViewById(R.id.rl_fastforward)
        fastforward_logo = findViewById(R.id.fastforward_logo)
        tv_fastforward = findViewById(R.id.tv_fastforward)


    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Timber.d("WIRING ${this::class.java.simpleName} subscribed for ${ChangeAspectRatioEvent::class.java.simpleName}")

        // Each attach adds one subscription; errors are only logged, so a failing event does not
        // crash the view.
        var disposable = KBus._publishSubject
                .ofType(ChangeAspectRatioEvent::class.java)
                .subscribe({ e -> setAspectRatio(e.ratio) }, { Timber.e(it, "doOnError $this") })
        // Get-or-create, so repeated attaches share one CompositeDisposable stored under this
        // view, the key onDetachedFromWindow passes to KBus.unsubscribe.
        var compositeDisposable = KBus._disposables[this]
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
            KBus._disposables[this] = compositeDisposable
        }
        compositeDisposable.add(disposable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        KBus.unsubscribe(this)
    }

    fun enterCastInterface() {
        cast_overlay.visibility = View.VISIBLE
        isInCastInterface = true
    }

    fun exitCastInterface() {
        cast_overlay.visibility = View.GONE
        isInCastInterface = false
    }

    /**
     * Aspect changes are ignored while the cast overlay is shown, so the frame keeps its size
     * under the overlay.
     */
    fun setAspectRatio(ratio: Float) {
        if(!isInCastInterface) {
            contentFrame?.setup(ratio, 1, 2)
        }
    }

     fun setController(controllerToUse: BaseController) {
        // Requires a view with id exo_controller_placeholder; the controller takes over its layout
        // params and child index, so it occupies the same slot and drawing order.
        val oldControllerView: View = findViewById(R.id.exo_controller_placeholder)

         this.controller = controllerToUse
        this.controller?.layoutParams = oldControllerView.layoutParams
        val parent = oldControllerView.parent as ViewGroup
        val controllerIndex = parent.indexOfChild(oldControllerView)
        parent.removeView(oldControllerView)
        parent.addView(this.controller, controllerIndex)

        controllerShowTimeoutMs = if (this.controller != null) controllerShowTimeoutMs else 0
         useController = useController && this.controller != null
        // The new controller starts hidden until maybeShowController or showController decides to
        // show it.
        hideController()
    }

    /**
     * Set the [SimpleExoPlayer] to use. The video surface and the listeners are detached from
     * the previous player and attached to the new one.
     *
     * @param player The [SimpleExoPlayer] to use.
     * @param videoListener The listener added to the new player.
     */
    fun setPlayer(player: SimpleExoPlayer?, videoListener: VideoListener?) {

        Timber.d("BLCKSCRN setExoPlayer(exoPlayer = $player, videoListener = $videoListener)")
        // Re-setting the same player returns early, so listeners are not registered twice.
        if (this.player === player) {
            return
        }
        // Every listener and the video surface come off the old player, so it stops rendering into
        // this view's texture and stops calling back here.
        if (this.player != null) {
            this.player!!.removeListener(componentListener)
            this.player!!.removeTextOutput(componentListener)
            this.player!!.removeVideoListener(componentListener)
            this.videoListener?.let { this.player!!.removeVideoListener(it) }
            if (surfaceView is TextureView) {
                this.player!!.clearVideoTextureView(surfaceView as TextureView)
            } else if (surfaceView is SurfaceView) {
                this.player!!.clearVideoSurfaceView(surfaceView as SurfaceView)
            }
        }
        this.player = player
        this.videoListener = videoListener
        // The controller only gets the player if it was set beforehand, so call setController
        // before setPlayer.
        if (useController) {
            if (controller != null) {
                controller?.setPlayer(player, componentListener)
            }
        }

        shutterView?.visibility = View.VISIBLE
        if (player != null) {
            if (surfaceView is TextureView) {
                player.setVideoTextureView(surfaceView as TextureView)
            } else if (surfaceView is SurfaceView) {
                player.setVideoSurfaceView(surfaceView as SurfaceView)
            }
            player.addVideoListener(videoListener)
            player.addVideoListener(componentListener)
            player.addTextOutput(componentListener)
            player.addListener(componentListener)
            // Not forced: the controller appears only if playback is idle, ended or paused, or it
            // was already showing indefinitely.
            maybeShowController(false)
            updateForCurrentTrackSelections()
        } else {
            hideController()
        }
    }


    /**
     * Scans the renderers and returns at the first video renderer that has a track selected. For
     * example, with renderers [video with null selection, audio] no match is found and the shutter
     * is made visible.
     */
    private fun updateForCurrentTrackSelections() {
        val player = player ?: return
        val currentTrackSelections = player.currentTrackSelections
        for (i in 0 until currentTrackSelections.length) {
            if (player.getRendererType(i) == C.TRACK_TYPE_VIDEO
                    && currentTrackSelections.get(i) != null) {
                Timber.d("BLCKSCRN nope")
                return
            }
        }
        // No enabled video renderer, or the enabled video renderer has no track selected. Close the
        // shutter.
        Timber.d("BLCKSCRN Video disabled so the shutter must be closed.")
        shutterView?.visibility = View.VISIBLE
    }

    internal fun maybeShowController(isForced: Boolean) {
        if (!useController || player == null || controller == null)
            return

        val playbackState = player!!.playbackState
        // For example, with state READY and playWhenReady false (paused), the controller is shown
        // with timeout 0 and stays up.
        val showIndefinitely = playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED || !player!!.playWhenReady

        // Read before the timeout is overwritten below. For example, when a paused player resumes,
        // this is true and showIndefinitely is false, so show() is called again with the 5000 ms
        // timeout and the controller then hides on its own.
        val wasShowingIndefinitely = controller!!.isVisible() && controller!!.showTimeoutMs <= 0


        controller!!.showTimeoutMs = if (showIndefinitely) 0 else controllerShowTimeoutMs

        if (isForced || showIndefinitely || wasShowingIndefinitely) {
            controller!!.show()
        }
    }

    /**
     * Only reaches the current controller, so call this after setController.
     */
    fun setControllerVisibilityChangeListener(visibilityListener: BaseController.VisibilityListener) {

        controller?.setVisibilityListener(visibilityListener)

    }

    fun hideController() {
        if( controller != null ) {
            controller!!.hide()
        }
    }

    fun hideShutterView() {
        shutterView?.visibility = GONE
    }

    /**
     * Forced, so the controller is shown even during playback, with the normal timeout.
     */
    fun showController() {
        if (useController) {
            maybeShowController(true)
        }
    }

    companion object {

        const val SURFACE_TYPE_NONE = 0
        const val SURFACE_TYPE_SURFACE_VIEW = 1
        const val SURFACE_TYPE_TEXTURE_VIEW = 2

    }


}
