/*
 * Sends one user action to several analytics back ends at once. trackEvent takes a category and an
 * action from the nested enums plus a free-text label. When AnalyticsTrackers reports analytics as
 * enabled, it sends the same three values to the app tracker as an event hit, to Answers as a
 * custom event, and through a Bundle to eventsLogger and firebase.
 */
package ge.myvideo.hlsstremreader.feature.base.helpers

import android.os.Bundle

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.android.gms.analytics.HitBuilders

import timber.log.Timber

object AnalyticsHelper {

    fun trackEvent(category: CATEGORY, action: ACTION, contentName: String) {
        if (!AnalyticsTrackers.isEnabled())
            return

        val tracker = AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP)

        // Building the debug line is skipped when no Timber tree is planted, since nothing would
        // receive it.
        if (Timber.treeCount() > 0) {
            Timber.d(
                    "trackEvent category = [%s], action = [%s], contentName = [%s]",
                    category,
                    action,
                    contentName
            )
        }
        // Enum constants are sent by their name, so renaming a constant changes the category or
        // action that every back end records; contentName is sent unchanged as the label.
        tracker.send(
                HitBuilders.EventBuilder()
                        .setCategory(category.name)
                        .setAction(action.name)
                        .setLabel(contentName)
                        .build()
        )

        val answersCustomEvent = CustomEvent("CustomEvent")
                .putCustomAttribute("category", category.name)
                .putCustomAttribute("action", action.name)
                .putCustomAttribute("label", contentName)
        Answers.getInstance().logCustom(answersCustomEvent)

        // One Bundle serves both loggers, with the same event name and keys as the Answers event.
        val bundle = Bundle()
        bundle.putString("category", category.name)
        bundle.putString("action", action.name)
        bundle.putString("label", contentName)
        AnalyticsTrackers.eventsLogger.logEvent("CustomEvent", bundle)
        AnalyticsTrackers.firebase.logEvent("CustomEvent", bundle)
    }

    enum class CATEGORY {
        GENERIC,
        TELEVISION,
        VIDEO,
        USERCHANNEL,
        VIDEOCATEGORY,
        VIDEOUPLOAD,
        DOWNLOAD,
        CAST
    }

    enum class ACTION {
        OPEN,
        BROWSE,
        PLAY,
        PAUSE,
        REWIND,
        LIKE,
        UNLIKE,
        UNDISLIKE,
        DISLIKE,
        FAVOURITE,
        UNFAVOURITE,
        SUBSCRIBE,
        UNSUBSCRIBE,
        SEARCHVIDEO,
        SIGNIN,
        SIGNOUT,
        SELECTPROGRAM,
        UPLOADPREPARED,
        UPLOADSTARTED,
        UPLOADFINISHED,
        UPLOADERROR,
        UPLOADPREPERROR,
        DIALOGOPENED,
        CASTVIDEO,
        CASTTV
    }
}
