/*
 * Holds the two navigation arguments for the search screen, mode and search, and converts them to
 * and from a Bundle under the keys "mode" and "search".
 */
package ge.myvideo.hlsstremreader.feature.main.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class CombinedSearchFragmentArgs(
    val mode: Int = 0,
    val search: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("mode", this.mode)
        result.putBoolean("search", this.search)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CombinedSearchFragmentArgs {
            bundle.setClassLoader(CombinedSearchFragmentArgs::class.java.classLoader)
            // A missing key falls back to the same default as the constructor, so an empty Bundle
            // yields CombinedSearchFragmentArgs(0, true).
            return CombinedSearchFragmentArgs(
                if (bundle.containsKey("mode")) bundle.getInt("mode") else 0,
                if (bundle.containsKey("search")) bundle.getBoolean("search") else true
            )
        }
    }
}
