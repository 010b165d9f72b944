/*
 * Carries the feed videos screen's arguments through navigation. toBundle writes both values under
 * fixed keys, and fromBundle reads them back, defaulting upEnabled to true and rejecting a missing
 * or null videoId.
 */
package ge.myvideo.hlsstremreader.feature.video.ui.fragments

import android.os.Bundle

import androidx.navigation.NavArgs

data class FeedVideosFragmentArgs(
    val upEnabled: Boolean = true,
    val videoId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putBoolean("up_enabled", this.upEnabled)
        __result.putString("videoId", this.videoId)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedVideosFragmentArgs {
            // Sets the class loader before any read, so that values in the bundle unmarshal with
            // this app's classes.
            bundle.classLoader = FeedVideosFragmentArgs::class.java.classLoader
            val __upEnabled : Boolean
            if (bundle.containsKey("up_enabled")) {
                __upEnabled = bundle.getBoolean("up_enabled")
            } else {
                __upEnabled = true
            }
            // A missing key and a key holding null are rejected separately, each with its own
            // message.
            if (!bundle.containsKey("videoId")) {
                throw IllegalArgumentException("Required argument \"videoId\" is missing and does not have an android:defaultValue")
            }
            val __videoId : String?
            __videoId = bundle.getString("videoId")
            if (__videoId == null) {
                throw IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value.")
            }
            return FeedVideosFragmentArgs(__upEnabled, __videoId)
        }
    }
}
