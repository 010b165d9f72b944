/*
 * Abstract FrameLayout base for player controller overlays: construction inflates the subclass
 * layout into itself, finds controller_root and then calls initialize(). While attached to a
 * window, a ticker calls onTick once a second, and detaching cancels both it and any pending hide.
 * The auto-hide is stored as an absolute uptime deadline, so a controller attached later hides at
 * the right moment, or at once if the deadline has passed. Subclasses supply the layout, tick
 * work, show/hide, timestamp and loading-indicator behaviour.
 */
package ge.myvideo.hlsstremreader.player.components.controllers

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import ge.myvideo.hlsstremreader.player.R
import ge.myvideo.hlsstremreader.player.components.ComponentListener

abstract class BaseController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Must contain a view with id controller_root; isVisible reports this view's visibility, not
     * the FrameLayout's.
     */
    lateinit var root: RelativeLayout

    var _visibilityListener: VisibilityListener? = null
    private var mIsAttachedToWindow: Boolean = false
    var mPlayer: Player? = null
    var componentListener: ComponentListener? = null
    /**
     * SystemClock.uptimeMillis deadline for auto-hide, or C.TIME_UNSET when none is scheduled.
     */
    var hideAtMs: Long = 0

    init {
        LayoutInflater.from(context).inflate(getLayoutId(), this)
        root = findViewById(R.id.controller_root)
        initialize()
    }

    abstract fun getLayoutId(): Int

    open fun setPlayer(player: Player?, componentListener: ComponentListener) {
        mPlayer = player
        this.componentListener = componentListener
    }

    fun isVisible(): Boolean {
        return root.visibility == VISIBLE
    }

    private fun reTick() {
        postDelayed(ticker, 1000)
    }

    abstract fun onTick()

    open fun hide() {}
    open fun show() {}

    fun hideAfterTimeout() {
        // Cancelling first keeps at most one pending hide, so each call restarts the countdown.
        removeCallbacks(hideAction)
        if (showTimeoutMs > 0) {
            // E.g. with showTimeoutMs 5000 at uptime 100000, hideAtMs becomes 105000.
            hideAtMs = SystemClock.uptimeMillis().plus(showTimeoutMs)
            // While detached only the deadline is kept; onAttachedToWindow posts the hide later.
            if (isAttachedToWindow) {
                postDelayed(hideAction, showTimeoutMs)
            }
        } else {
            hideAtMs = C.TIME_UNSET
        }
    }

    abstract fun initialize()

    /**
     * Recalculates the timestamp
     */
    abstract fun recalculateTimestamp()

    /**
     * Updates loading indicator
     */
    abstract fun updateLoadingIndicator(visible: Boolean)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mIsAttachedToWindow = true
        if (hideAtMs != C.TIME_UNSET) {
            // E.g. hideAtMs 105000 attached at 103000 gives 2000 ms; attached at 106000 gives
            // -1000, so it hides immediately.
            val delayMs = hideAtMs.minus(SystemClock.uptimeMillis())
            if (delayMs <= 0) {
                hide()
            } else {
                postDelayed(hideAction, delayMs)
            }
        }
        postDelayed(ticker, 1000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mIsAttachedToWindow = false
        removeCallbacks(ticker)
        removeCallbacks(hideAction)
    }

    // Calls onTick once a second while attached
    private val ticker = Runnable {
        onTick()
        reTick()
    }
    /**
     * Posted by hideAfterTimeout and onAttachedToWindow, and removed on detach and on each new
     * hideAfterTimeout.
     */
    val hideAction = Runnable {
        hide()
    }
    /**
     * Zero or negative disables auto-hide through hideAfterTimeout's else branch.
     */
    var showTimeoutMs: Long = 5000

    fun setVisibilityListener(listener: VisibilityListener) {
        _visibilityListener = listener
    }

    interface VisibilityListener {
        fun onVisibilityChange(visibility: Int)
    }

}
