// Stand-in for com.google.android.gms.analytics.GoogleAnalytics (play-services-analytics 16.x/17.x; its classes live
// in play-services-analytics-impl, which is not served): only the members the app calls.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * The entry point of Google Analytics, one per process. With no Analytics service reachable here,
 * its trackers write their hits to the device log.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
