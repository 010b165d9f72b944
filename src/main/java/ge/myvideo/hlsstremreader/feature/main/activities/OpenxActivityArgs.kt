/*
 * Carries the single required "html" argument for OpenxActivity. toBundle stores it under the key
 * "html", and fromBundle reads it back. fromBundle throws IllegalArgumentException when the key is
 * absent or holds null, so a built instance always has a non-null html.
 */
package ge.myvideo.hlsstremreader.feature.main.activities

import android.os.Bundle

import androidx.navigation.NavArgs

data class OpenxActivityArgs(val html: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("html", this.html)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): OpenxActivityArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.classLoader = OpenxActivityArgs::class.java.classLoader
            val __html : String?
            if (bundle.containsKey("html")) {
                __html = bundle.getString("html")
                if (__html == null) {
                    throw IllegalArgumentException("Argument \"html\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"html\" is missing and does not have an android:defaultValue")
            }
            return OpenxActivityArgs(__html)
        }
    }
}
