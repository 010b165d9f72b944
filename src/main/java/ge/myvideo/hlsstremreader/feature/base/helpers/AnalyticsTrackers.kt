package ge.myvideo.hlsstremreader.feature.base.helpers

import android.content.Context

import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics

import ge.myvideo.hlsstremreader.feature.base.App

/**
 * Holds the analytics sinks AnalyticsHelper writes to and the user's on/off choice, which is kept
 * across restarts. initialize must run first, in App.onCreate.
 */
class AnalyticsTrackers private constructor(private val context: Context) {

    enum class Target {
        APP
    }

    private val trackers = HashMap<Target, Tracker>()

    /**
     * The APP tracker is the application's own one, made in App.onCreate.
     */
    @Synchronized
    fun get(target: Target): Tracker {
        return trackers.getOrPut(target) {
            when (target) {
                Target.APP -> (context as App).getTracker()
            }
        }
    }

    companion object {
        private const val PREFS_NAME = "analytics_trackers"
        private const val KEY_ENABLED = "enabled"

        private var instance: AnalyticsTrackers? = null

        @Synchronized
        fun initialize(context: Context) {
            if (instance != null) return
            instance = AnalyticsTrackers(context.applicationContext)
        }

        @Synchronized
        fun getInstance(): AnalyticsTrackers {
            return instance ?: throw IllegalStateException("Call initialize() before getInstance()")
        }

        /**
         * Made on first use, so the Facebook SDK has started by then.
         */
        val eventsLogger: AppEventsLogger by lazy { AppEventsLogger.newLogger(getInstance().context) }

        val firebase: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(getInstance().context) }

        /**
         * On until the user switches analytics off in the settings.
         */
        fun isEnabled(): Boolean =
            getInstance().context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, true)

        fun setEnabled(enabled: Boolean) {
            getInstance().context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_ENABLED, enabled)
                .apply()
        }
    }
}
