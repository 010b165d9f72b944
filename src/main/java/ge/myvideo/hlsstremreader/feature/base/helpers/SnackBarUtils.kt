package ge.myvideo.hlsstremreader.feature.base.helpers

import android.graphics.Color
import android.view.View

import com.google.android.material.snackbar.Snackbar

object SnackBarUtils {

    /**
     * Nothing is shown without a view; a null message shows an empty bar.
     */
    fun showSnack(view: View?, message: String?) {
        view ?: return
        Snackbar.make(view, message ?: "", Snackbar.LENGTH_LONG).show()
    }

    /**
     * Error variant: the same bar on a red background.
     */
    fun showSnackE(view: View, message: String) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(Color.parseColor("#D32F2F"))
        snackbar.show()
    }
}
