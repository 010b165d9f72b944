package com.github.torrilio.proteus.misc

import android.view.View
import android.view.ViewGroup

object Utils {

    /**
     * Stops running view animations on the view and all its children, so a detached holder does
     * not keep animating while it waits in the pool.
     */
    fun cancelAnimationsRecursive(view: View) {
        view.animate().cancel()
        view.clearAnimation()
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                cancelAnimationsRecursive(view.getChildAt(i))
            }
        }
    }
}
