// Stand-in for com.crashlytics.android.Crashlytics (Crashlytics 2.10.x): only the members the app calls. Nothing is
// sent anywhere: there is no Fabric account here, so messages go to the device log only.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

/**
 * The crash reporting kit. log() keeps a breadcrumb for the next crash report; with no report
 * service here, the breadcrumb goes to the device log, and only once the kit has been started.
 */
public class Crashlytics extends Kit {

    private static final String TAG = "CrashlyticsCore";

    public static void log(String msg) {
        if (Fabric.getKit(Crashlytics.class) == null) {
            Log.w(TAG, "Crashlytics must be initialized by calling Fabric.with(Context) prior to logging messages.");
            return;
        }
        Log.d(TAG, msg);
    }

    @Override
    public String toString() {
        return "Crashlytics";
    }
}
