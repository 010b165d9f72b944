package ge.myvideo.hlsstremreader.core.extensions

import android.os.Build
import android.text.Html

// Texts from the API carry HTML entities (&quot;, &amp; ...). escaped gives the readable text; it
// is also reachable as escaped(), getEscaped() and getEscaped(text).

val String.escaped: String
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this).toString()
    }

fun String.escaped(): String = escaped

@JvmName("getEscapedText")
fun String.getEscaped(): String = escaped

@JvmName("getEscapedOf")
fun getEscaped(text: String): String = text.escaped

/**
 * Makes an image URL absolute: "//host/a.png" gets "https:", a bare "host/a.png" gets
 * "https://". Empty text and URLs that already have a scheme stay as they are.
 */
fun String.ensurePrefix(): String = when {
    isEmpty() -> this
    startsWith("http://") || startsWith("https://") -> this
    startsWith("//") -> "https:$this"
    else -> "https://$this"
}

@JvmName("ensurePrefixOf")
fun ensurePrefix(url: String): String = url.ensurePrefix()
