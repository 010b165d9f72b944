/*
 * Layout that inflates three frame containers, a top deck, a bottom deck and an overlay, and swaps
 * fragments into them through the caller's FragmentManager. Every transaction is committed with
 * commitAllowingStateLoss, so it may run after state is saved, but that change can then be lost on
 * restore. The top deck's size follows orientation: it fills the screen in landscape and wraps its
 * content in portrait, unless custom params are set. The overlay handles back presses first,
 * through canGoBack.
 */
package ge.myvideo.hlsstremreader.feature.base.bases

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.core.extensions.isPortrait
import timber.log.Timber

/**
 * Hosts fragments in a top deck, a bottom deck and an overlay.
 */
class DoubleDeckerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private val topDeck: FrameLayout
    private val bottomDeck: FrameLayout
    private val overlay: FrameLayout

    init {
        // inflate and find the decks
        View.inflate(context, R.layout.view_double_decker, this)
        topDeck = findViewById(R.id.doubleDeckerTop)
        bottomDeck = findViewById(R.id.doubleDeckerBottom)
        overlay = findViewById(R.id.doubleDeckerOverlay)

        // Sets the starting top-deck size from the current orientation. Later rotations need an
        // explicit call to goPortrait or goLandscape.
        if (context.isPortrait) goPortrait() else goLandscape()
    }

    enum class Deck {
        TOP, BOTTOM
    }

    /**
     * The caller argument only appears in the debug log. Hidden decks use GONE, so they take up no
     * layout space.
     */
    fun setDeckVisibility(deck: Deck, visible: Boolean, caller: String) {
        if (Timber.treeCount() > 0) {
            Timber.d("ALTERA DECKERBUG setDeckVisibility($deck, $visible, $caller)")
        }
        when (deck) {
            DoubleDeckerView.Deck.TOP -> topDeck.visibility = if (visible) View.VISIBLE else View.GONE
            DoubleDeckerView.Deck.BOTTOM -> bottomDeck.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setTopFragment(fragmentManager: FragmentManager, top: Fragment) {
        if (Timber.treeCount() > 0) {
            Timber.d("ALTERA setTopFragment")
        }
        fragmentManager.beginTransaction().replace(R.id.doubleDeckerTop, top).commitAllowingStateLoss()
        // Only the top setter forces its deck visible. The bottom-deck methods leave visibility as
        // it is.
        setDeckVisibility(Deck.TOP, true, "setTopFragment")
    }

    fun setBottomFragment(fragmentManager: FragmentManager, bottom: Fragment) {
        fragmentManager.beginTransaction().replace(R.id.doubleDeckerBottom, bottom).commitAllowingStateLoss()
    }

    fun addBottomFragment(fragmentManager: FragmentManager, bottom: Fragment) {
        // Skips a fragment that is already added, so repeated calls don't add duplicates to the
        // bottom deck.
        if (!bottom.isAdded) fragmentManager.beginTransaction().add(R.id.doubleDeckerBottom, bottom).commitAllowingStateLoss()
    }

    /**
     * Removes the fragment from whichever container holds it. No back stack entry is recorded.
     */
    fun goBack(fragmentManager: FragmentManager, bottom: Fragment) {
        fragmentManager.beginTransaction().remove(bottom).commitAllowingStateLoss()
    }

    /**
     * The container becomes visible at once, but the replace commits later, asynchronously.
     */
    fun showOverlay(fragmentManager: FragmentManager, overlayFragment: Fragment) {
        overlay.visibility = View.VISIBLE
        fragmentManager.beginTransaction().replace(R.id.doubleDeckerOverlay, overlayFragment).commitAllowingStateLoss()
    }

    /**
     * Only hides the container. The overlay fragment stays attached until another one replaces it.
     */
    fun hideOverlay() {
        overlay.visibility = View.GONE
    }

    fun goLandscape() {
        topDeck.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
    }

    fun goPortrait() {
        topDeck.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
    }

    fun setCustomTopLP(lp: RelativeLayout.LayoutParams) {
        topDeck.layoutParams = lp
    }

    /**
     * The bottom deck always fills the width and is pinned to the parent's bottom. When align is
     * true, its top edge also sits below the top deck, so it takes the remaining height.
     */
    fun alignBottomDeckUnderTop(align: Boolean) {
        if (Timber.treeCount() > 0) {
            Timber.d("DECKERBUG alignBottomDeckUnderTop($align)")
        }
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        if (align) params.addRule(RelativeLayout.BELOW, R.id.doubleDeckerTop)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        bottomDeck.layoutParams = params
    }

    /**
     * Has a side effect: a visible overlay is hidden and false is returned, so one back press just
     * closes the overlay. Otherwise it returns true, and the caller handles the back press.
     */
    fun canGoBack(): Boolean {
        if (overlay.visibility == View.VISIBLE) {
            hideOverlay()
            return false
        }
        return true
    }
}
