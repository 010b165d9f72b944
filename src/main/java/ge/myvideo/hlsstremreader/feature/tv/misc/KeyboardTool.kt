/*
 * Shows or hides the soft keyboard for a given view and logs the caller. Showing targets the view
 * itself with an implicit request, while hiding goes through the view's window token.
 */
package ge.myvideo.hlsstremreader.feature.tv.misc

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import timber.log.Timber

object KeyboardTool {
    fun setKeyboardVisibility(focusedView: View, visible: Boolean, caller: String) {
        Timber.d("setKeyboardVisibility(visible = $visible, caller = $caller)")

        val inputMethodManager = focusedView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        if (visible) {
            inputMethodManager.showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT)
        } else {
            inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
    }
}
