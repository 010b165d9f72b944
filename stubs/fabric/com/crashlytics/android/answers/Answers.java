// Stand-in for com.crashlytics.android.answers.Answers (Answers 1.4.x): only the members the app calls. Nothing is sent
// anywhere: there is no Fabric account here, so events go to the device log only.
package com.crashlytics.android.answers;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

/**
 * Event analytics, started as part of the Crashlytics kit.
 */
public class Answers {

    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        if (Fabric.getKit(Crashlytics.class) == null) {
            Log.w(TAG, "Answers is not initialized; dropping " + event);
            return;
        }
        Log.d(TAG, "Logged custom event: " + event);
    }
}
