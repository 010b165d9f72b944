/*
 * Adds a tap-to-rewind gesture handler to the base player view, a controller show/hide toggle, and
 * a helper that moves one player from one view to another. Touches go to the TapRewinder first;
 * only an ACTION_DOWN it does not consume, arriving while a controller is in use and a player is
 * set, reaches the base handling.
 */
package ge.myvideo.hlsstremreader.player.components.playerViews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.google.android.exoplayer2.SimpleExoPlayer

import ge.myvideo.hlsstremreader.player.components.TapRewinder

class MvPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BasePlayerView(context, attrs, defStyleAttr) {


    /**
     * Kotlin finishes the base class init before this runs, so the rewind and fast-forward views
     * are already found when TapRewinder.init receives this view.
     */
    val tapRewinder: TapRewinder = TapRewinder.init(this)



    companion object {

        // The new view registers no extra video listener, because null is passed as videoListener.
        fun switchTargetView(player: SimpleExoPlayer, oldPlayerView: MvPlayerView?, newPlayerView: MvPlayerView?) {
            if (oldPlayerView === newPlayerView) {
                return
            }
            // setPlayer attaches the surface and listeners to the new view and releases them
            // from the old one, which lets go first so its removals cannot undo the new view's.
            oldPlayerView?.setPlayer(null, null)
            newPlayerView?.setPlayer(player, null)
        }
    }

    /**
     * Does not check useController; it acts on any controller that is set.
     */
    fun toggleVisibility() {


        val controller = this.controller
        if (controller != null) {
            if (controller.isVisible()) {
                controller.hide()
            } else {
                controller.show()
            }
        }
    }


    fun getPlayer() : SimpleExoPlayer? {
        return player
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {






        // A gesture consumed by tapRewinder stops here and never reaches the base handling.
        if (tapRewinder.onTouchEvent(event))
            return true

        if (!useController || player == null || event.actionMasked != MotionEvent.ACTION_DOWN) {
            return false
        }
        return super.onTouchEvent(event)
    }

}
