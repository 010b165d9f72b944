/*
 * Application that builds the Dagger component lazily and serves it as the app-wide injector. In
 * onCreate it then sets up crash reporting, analytics, ads, image loading and push notifications.
 * In the separate ads process, onCreate stops right after the debug log, so none of those
 * services, mTracker included, are set up there. It can also restart the app from its launch
 * activity.
 */
package ge.myvideo.hlsstremreader.feature.base

import android.content.Context
import android.content.Intent
import com.crashlytics.android.Crashlytics
import com.facebook.ads.AudienceNetworkAds
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.soloader.SoLoader
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.onesignal.OneSignal
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication
import ge.myvideo.hlsstremreader.di.ApplicationComponent
import ge.myvideo.hlsstremreader.di.DaggerApplicationComponent
import ge.myvideo.hlsstremreader.feature.base.helpers.AnalyticsTrackers
import ge.myvideo.hlsstremreader.feature.base.push.CustomNotificationOpenHandler
import io.fabric.sdk.android.Fabric
import timber.log.Timber

open class App : DaggerApplication() {

    /**
     * Built on first access, whether from applicationInjector or any other caller, and reused
     * after that.
     */
    val component: ApplicationComponent by lazy {
        DaggerApplicationComponent.builder().application(this).build()
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return component
    }

    override fun onCreate() {
        super.onCreate()
        if (Timber.treeCount() > 0) {
            Timber.d("INITIALIZE App")
        }

        if (AudienceNetworkAds.isInAdsProcess(this)) {
            return
        }

        Fabric.with(Fabric.Builder(this).kits(Crashlytics()).build())

        mTracker = GoogleAnalytics.getInstance(this).newTracker("UA-000000-0")

        AnalyticsTrackers.initialize(this)
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")
        SoLoader.init(this, /* native exopackage */  false)
        Fresco.initialize(this)

        // The notification-opened handler gets the Application itself as its context. In-focus
        // pushes are shown as regular notifications, and the user is unsubscribed when
        // notifications are disabled.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationOpenedHandler(CustomNotificationOpenHandler(this))
                .init()

        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.NONE, OneSignal.LOG_LEVEL.NONE)
    }

    /**
     * Assigned only in onCreate, after the ads-process check. Reading it before that, or in the
     * ads process, throws UninitializedPropertyAccessException.
     */
    lateinit var mTracker: Tracker

    @Synchronized
    fun getTracker(): Tracker {
        return mTracker
    }

    /**
     * Turns the package's launch intent into a task-clearing restart intent and starts it. The
     * process then exits with status 0, so the new task starts in a fresh process.
     */
    fun triggerRebirth(context: Context) {
        val intent: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val mainIntent = Intent.makeRestartActivityTask(intent.component)
        context.startActivity(mainIntent)
        Runtime.getRuntime().exit(0)
    }
}
