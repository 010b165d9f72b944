/*
 * Builds MaterialDialog alerts whose buttons report back through AlertDialogCallback.
 * constructAlertDialog sets the message and button texts and routes a positive click to onPositive
 * and a negative click to onNegative. showAuthAlertDialog reuses it with a fixed message and
 * positive-button text and returns the same dialog object to the caller.
 */
package ge.myvideo.hlsstremreader.feature.base.helpers

import android.content.Context

import com.afollestad.materialdialogs.MaterialDialog

object DialogHelper {

    fun constructAlertDialog(
        context: Context,
        alertDialogCallback: AlertDialogCallback,
        title: String?,
        message: String,
        positiveText: String,
        negativeText: String?
    ): MaterialDialog {
        return MaterialDialog(context)
            .message(text = message)
            .positiveButton(text = positiveText) {
                alertDialogCallback.onPositive()
            }
            .negativeButton(text = negativeText) {
                alertDialogCallback.onNegative()
            }
    }

    fun showAuthAlertDialog(context: Context, alertDialogCallback: AlertDialogCallback): MaterialDialog {

        return constructAlertDialog(
            context,
            alertDialogCallback,
            null,
            "ამ ფუნქციის გამოყენებისთვის, გთხოვთ გაიაროთ ავტორიზაცია",
            "ავტორიზაცია",
            ""
        )
    }

    //positive action, negative action
    interface AlertDialogCallback {
        fun onNegative()
        fun onPositive()
    }
}
