/*
 * Returns true only when an active network exists and is connected; a missing service or missing
 * network info yields false.
 */
package ge.myvideo.hlsstremreader.feature.base.helpers

import android.content.Context
import android.net.ConnectivityManager

fun Context.isConnected() =
    (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.run {
        activeNetworkInfo?.isConnected ?: false
    } ?: false
