/*
 * Extension helpers that read the default display size in pixels for activities and fragments, and
 * scale integers by the system display density, truncating toward zero.
 */
package ge.myvideo.hlsstremreader.feature.main

import android.app.Activity
import android.content.res.Resources
import android.util.DisplayMetrics

import androidx.fragment.app.Fragment

fun Fragment.getScreenDimensions():ScreenDimension?{
    return activity?.getScreenDimensions()
}

fun Activity.getScreenDimensions():ScreenDimension{
    val displayMetrics = DisplayMetrics()
    // getMetrics fills the passed object in place, so it must be created first.
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return ScreenDimension(displayMetrics.widthPixels,displayMetrics.heightPixels)
}

val Fragment.screenWidth: Int
    get() {
        // Returns -1 when the fragment is not attached to an activity.
        return getScreenDimensions()?.width ?: -1
    }

val Activity.screenWidth: Int
    get() {
        return getScreenDimensions().width
    }

val Activity.screenHeight: Int
    get() {
        return getScreenDimensions().height
    }

val Int.toPX: Int
    get() {
        // Divides by density. For example, 300 at density 2.0 gives 150, while toDP multiplies and
        // gives 600.
        return (this/Resources.getSystem().displayMetrics.density).toInt()
    }
val Int.toDP: Int
    get() {
        return (this*Resources.getSystem().displayMetrics.density).toInt()
    }
