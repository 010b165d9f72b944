package ge.myvideo.hlsstremreader.core.extensions

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.view.View

import androidx.fragment.app.Fragment

/**
 * Density-independent pixels to pixels of this device, truncated: 16.toDP is 32 at density 2.
 */
val Int.toDP: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("getToDPValue")
fun Int.getToDP(): Int = toDP

val Context.isPortrait: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

@JvmName("isPortraitNow")
fun Context.isPortrait(): Boolean = isPortrait

@JvmName("isPortraitOf")
fun isPortrait(context: Context): Boolean = context.isPortrait

/**
 * False while the fragment has no activity.
 */
val Fragment.isPortrait: Boolean
    get() = context?.isPortrait ?: false

/**
 * Picture-in-picture exists from Android 7; before that, and without an activity, it is false.
 */
val Fragment.isInPictureInPictureMode: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity?.isInPictureInPictureMode == true

@JvmName("isInPictureInPictureModeNow")
fun Fragment.isInPictureInPictureMode(): Boolean = isInPictureInPictureMode

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE
