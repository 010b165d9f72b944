/*
 * Holds the account screen's single "clean" navigation argument, stored in a Bundle under the key
 * "clean".
 */
package ge.myvideo.hlsstremreader.feature.main.fragments

import android.os.Bundle

import androidx.navigation.NavArgs

data class AccountFragmentArgs(
        val clean: Boolean = true
) : NavArgs {
    @Suppress("CanBeVal")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("clean", this.clean)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountFragmentArgs {
            bundle.setClassLoader(AccountFragmentArgs::class.java.classLoader)
            val __clean : Boolean
            // A missing key falls back to true, the constructor default, so arguments built
            // without it still read as clean = true.
            if (bundle.containsKey("clean")) {
                __clean = bundle.getBoolean("clean")
            } else {
                __clean = true
            }
            return AccountFragmentArgs(__clean)
        }
    }
}
