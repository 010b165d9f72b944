/*
 * Opens an app screen when a OneSignal push notification is tapped. It starts MainActivity if the
 * app was in focus and SplashScreenActivity otherwise. Any "targetUrl" in the notification's
 * additional data is passed on as the intent's data URI.
 */
package ge.myvideo.hlsstremreader.feature.base.push

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal

import ge.myvideo.hlsstremreader.feature.main.activities.MainActivity
import ge.myvideo.hlsstremreader.feature.main.activities.SplashScreenActivity

import timber.log.Timber

class CustomNotificationOpenHandler(val context : Context) : OneSignal.NotificationOpenedHandler {
    override fun notificationOpened(result: OSNotificationOpenResult) {
        val payload = result.notification.payload
        var targetUrl: String? = null
        if (payload.additionalData != null) {
            // When the key is absent, optString returns the given default. So targetUrl is
            // non-null whenever additionalData exists.
            targetUrl = payload.additionalData.optString("targetUrl", "")
        }
        Timber.d("isAppInFocus ${result.notification.isAppInFocus}")
        val intent = Intent(
            context,
            if (result.notification.isAppInFocus) MainActivity::class.java else SplashScreenActivity::class.java
        )
        // Notifications without additional data carry no target link
        if (targetUrl != null) {
            intent.data = Uri.parse(targetUrl)
        }
        // NEW_TASK is needed because the context may not be an Activity. REORDER_TO_FRONT brings
        // an existing instance of the target activity forward instead of stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        context.startActivity(intent)
    }
}
