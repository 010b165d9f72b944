/*
 * Turns raw touch events into rewind and fast-forward bursts for an MvPlayerView, which must pass
 * its touches to onTouchEvent. A GestureDetectorCompat with this class as gesture listener sends
 * double taps and confirmed single taps to onRewindRequested or onFastforwardRequested. Which
 * overlay, rl_rewind or rl_fastforward, is visible is the burst state. tapMultiplier is the count
 * shared by both sides. Each side's Runnable ends its burst: it hides both overlays, posts the
 * event and resets the count. The Runnables are posted on the view and rescheduled on every tap.
 */
package ge.myvideo.hlsstremreader.player.components

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.core.view.GestureDetectorCompat

import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.bus.events.RewindDoubleTapEvent
import ge.myvideo.hlsstremreader.core.extensions.isVisible
import ge.myvideo.hlsstremreader.player.components.playerViews.MvPlayerView

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Taps on the right half fast-forward and taps on the left half rewind. Repeated taps raise a
 * shared multiplier, and one RewindDoubleTapEvent is posted a second after the last tap, or at once
 * when the other side is tapped.
 */
class TapRewinder(val playerView: MvPlayerView) : GestureDetector.OnGestureListener {

    companion object {
        /**
         * Factory with the same effect as calling the constructor.
         */
        fun init(playerView: MvPlayerView) = TapRewinder(playerView)
    }

    private val detector: GestureDetectorCompat = GestureDetectorCompat(playerView.context, this)
    /**
     * The enable flags are checked at the start of each request; when one is false, taps on that
     * side still hide the controller or toggle visibility but start no burst.
     */
    var rewindEnabled = true
    var fastForwardEnabled = true
    private var tapMultiplier = 1
    /**
     * Label seconds are tapMultiplier times this, for example three taps show "30 Seconds".
     */
    private val baseRewindSeconds = 10


    init {
        detector.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                val controller = playerView.controller
                if (controller != null && controller.isVisible()) {
                    controller.hide()
                }

                // Integer half width: with width 1080, x = 540 counts as left and rewinds, x = 541
                // fast-forwards.
                if (e.x > playerView.width / 2) {
                    onFastforwardRequested()
                } else {
                    onRewindRequested()
                }

                return false
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // Calls toggleVisibility only while no overlay is shown, so taps inside a burst
                // never toggle it.
                if (!playerView.rl_fastforward.isVisible && !playerView.rl_rewind.isVisible) {
                    playerView.toggleVisibility()
                }
                if (e.x > playerView.width / 2) {
                    if (Timber.treeCount() > 0) Timber.d("singletap fastforward")
                    // A single tap only extends a burst already shown on its side; it never starts
                    // one, because a double tap is needed to make the overlay visible first.
                    if (playerView.rl_fastforward.isVisible) {
                        onFastforwardRequested()
                    }
                } else {
                    if (Timber.treeCount() > 0) Timber.d("singletap rewind")
                    if (playerView.rl_rewind.isVisible) {
                        onRewindRequested()
                    }
                }
                return false
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return false
            }
        })
    }


    private fun onRewindRequested() {
        if (!rewindEnabled) {
            return
        }
        playerView.apply {
            if (rl_rewind.isVisible) {
                // The first tap of a burst leaves the count at 1, and each further tap on the same
                // side adds one.
                tapMultiplier++
            } else if (rl_fastforward.isVisible) {
                // A tap on the other side ends the fast-forward burst now, with its own count.
                removeCallbacks(delayedHideFastforward)
                // Removing the pending callback first keeps the fast-forward event from firing a
                // second time later. Running it now posts its count and resets tapMultiplier to 1
                // before this rewind begins.
                delayedHideFastforward.run()
            }
            rl_fastforward.visibility = View.INVISIBLE
            rl_rewind.visibility = View.VISIBLE
            rl_rewind.startRippleAnimation()
            tv_rewind.text = "${tapMultiplier * baseRewindSeconds} Seconds"
            // Each tap pushes the end of the burst one second past the latest tap.
            delayHideAction(delayedHideRewind)
        }
    }

    private fun onFastforwardRequested() {
        if (!fastForwardEnabled) {
            return
        }
        playerView.apply {
            if (rl_fastforward.isVisible) {
                tapMultiplier++
            } else if (rl_rewind.isVisible) {
                removeCallbacks(delayedHideRewind)
                // Mirror of the rewind path: ends a visible rewind burst at once with its own
                // count.
                delayedHideRewind.run()
            }
            rl_rewind.visibility = View.INVISIBLE
            rl_fastforward.visibility = View.VISIBLE
            rl_fastforward.startRippleAnimation()
            tv_fastforward.text = "${tapMultiplier * baseRewindSeconds} Seconds"
            delayHideAction(delayedHideFastforward)
        }
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        // Returns whatever the detector reports; onDown returns true, so a down event is reported
        // as handled.
        return detector.onTouchEvent(event)

    }

    private fun delayHideAction(runnable: Runnable) {
        playerView.apply {
            // Removing before posting keeps at most one pending instance of each Runnable.
            removeCallbacks(runnable)
            postDelayed(runnable, TimeUnit.SECONDS.toMillis(1))
        }
    }

    private val delayedHideFastforward = Runnable {
        playerView.apply {
            rl_fastforward.stopRippleAnimation()
            rl_rewind.visibility = View.INVISIBLE
            rl_fastforward.visibility = View.INVISIBLE
            // The multiplier is read before the reset, so a burst of three taps posts a count of 3
            // and the next burst starts from 1.
            KBus.post(RewindDoubleTapEvent(true, tapMultiplier))
            tapMultiplier = 1
            tv_fastforward.text = "${tapMultiplier * baseRewindSeconds} Seconds"

        }
    }
    private val delayedHideRewind = Runnable {
        playerView.apply {
            rl_rewind.stopRippleAnimation()
            rl_rewind.visibility = View.INVISIBLE
            rl_fastforward.visibility = View.INVISIBLE
            // Same flow as fast-forward, but the event's first argument is false to mark a rewind.
            KBus.post(RewindDoubleTapEvent(false, tapMultiplier))
            tapMultiplier = 1
            tv_rewind.text = "${tapMultiplier * baseRewindSeconds} Seconds"
        }
    }

    override fun onShowPress(e: MotionEvent?) {
    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        return true
    }

    override fun onDown(e: MotionEvent?): Boolean {
        return true
    }

    /**
     * Fling and scroll are reported as consumed but change no state.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float) = true

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return true
    }

    override fun onLongPress(e: MotionEvent?) {
    }

}
