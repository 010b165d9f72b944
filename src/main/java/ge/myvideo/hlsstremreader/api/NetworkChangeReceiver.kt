package ge.myvideo.hlsstremreader.api

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * Turns connectivity broadcasts into onConnect/onDisconnect calls. The state is read from the
 * ConnectivityManager when the broadcast arrives, not from the intent extras.
 */
class NetworkChangeReceiver(private val callback: NetworkChangeCallback) : BroadcastReceiver() {

    interface NetworkChangeCallback {
        fun onDisconnect()
        fun onConnect(isWifi: Boolean)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetwork = connectivityManager?.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected) {
            callback.onConnect(activeNetwork.type == ConnectivityManager.TYPE_WIFI)
        } else {
            callback.onDisconnect()
        }
    }
}
