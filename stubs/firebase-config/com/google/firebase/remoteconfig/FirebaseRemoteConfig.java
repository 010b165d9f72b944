// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config 19.x; only 21.x, without these
// members, is served): only the members the app calls. Nothing is fetched from outside: a fetch reads the local
// preferences file "firebase_remote_config" (key -> value, any type, read as text), where a run or a test puts the
// values that the remote console would hold.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Remote values in three sets: fetched (the last fetch), active (what getValue reads, replaced by
 * the fetched set on activateFetched) and the static defaults (0, ""). A fetch within the cache
 * expiration of the previous one keeps the previous fetched set.
 */
public class FirebaseRemoteConfig {

    static final String VALUES_FILE = "firebase_remote_config";

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private volatile Map<String, String> fetched;
    private volatile Map<String, String> active = Collections.emptyMap();
    private volatile long lastFetchMillis;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /**
     * The instance of the default app, made for the running application.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        // One instance per running application (a host may run several in turn in one process)
        Context application = currentApplication();
        if (instance == null || instance.context != application) {
            instance = new FirebaseRemoteConfig(application);
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        final FirebaseRemoteConfigSettings current = settings;
        return new FirebaseRemoteConfigInfo() {
            @Override
            public FirebaseRemoteConfigSettings getConfigSettings() {
                return current;
            }
        };
    }

    public Task<Void> fetch(final long cacheExpirationSeconds) {
        return Tasks.call(executor, new Callable<Void>() {
            @Override
            public Void call() {
                long now = System.currentTimeMillis();
                if (fetched == null || now - lastFetchMillis >= cacheExpirationSeconds * 1000) {
                    SharedPreferences prefs = context.getSharedPreferences(VALUES_FILE, Context.MODE_PRIVATE);
                    Map<String, String> values = new HashMap<>();
                    for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                        values.put(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                    fetched = values;
                    lastFetchMillis = now;
                }
                return null;
            }
        });
    }

    /**
     * Makes the last fetched values the active ones. False when there was nothing new to activate.
     */
    public boolean activateFetched() {
        Map<String, String> values = fetched;
        if (values == null || values == active) {
            return false;
        }
        active = values;
        return true;
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        final String value = active.get(key);
        return new FirebaseRemoteConfigValue() {
            @Override
            public long asLong() {
                if (value == null) {
                    return 0L;
                }
                try {
                    return Long.parseLong(value.trim());
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
                }
            }
        };
    }

    public String getString(String key) {
        String value = active.get(key);
        return value != null ? value : "";
    }

    /**
     * The real library gets its context from the default FirebaseApp, which a content provider
     * starts; here the running application is asked for directly.
     */
    private static Context currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application == null) {
                throw new IllegalStateException("No application is running in this process");
            }
            return (Context) application;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot reach the running application", e);
        }
    }
}
