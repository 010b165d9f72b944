// Stand-in for com.google.android.gms.analytics.Tracker (play-services-analytics 16.x/17.x; not served): only the
// members the app calls.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends hits for one tracking id. No Analytics service can be reached here, so each hit, with the
 * tracking id under "&tid", is written to the device log.
 */
public class Tracker {

    private static final String TAG = "GAv4";

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", trackingId);
        Log.d(TAG, "Hit: " + hit);
    }
}
