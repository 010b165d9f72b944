/*
 * Moves the one required "url" argument for WebViewActivity between a Bundle and a typed object,
 * with "url" as the key both ways.
 */
package ge.myvideo.hlsstremreader.feature.main.activities

import android.os.Bundle

import androidx.navigation.NavArgs

data class WebViewActivityArgs(
  val url: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("url", this.url)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebViewActivityArgs {
      bundle.setClassLoader(WebViewActivityArgs::class.java.classLoader)
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      return WebViewActivityArgs(__url)
    }
  }
}
