// Stand-in for io.fabric.sdk.android.Fabric (Fabric 1.4.x): only the members the app calls. Nothing is sent anywhere:
// there is no Fabric account here, so the kits only log on the device.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds the kits the app started, once per process.
 */
public class Fabric {

    static final String TAG = "Fabric";

    private static volatile Fabric singleton;

    private final Context context;
    private final List<Kit> kits;

    private Fabric(Context context, List<Kit> kits) {
        this.context = context;
        this.kits = kits;
    }

    /**
     * The first call starts the given kits; later calls keep the first instance.
     */
    public static synchronized Fabric with(Fabric fabric) {
        if (singleton == null) {
            singleton = fabric;
            Log.d(TAG, "Initializing Fabric with kits " + fabric.kits);
        }
        return singleton;
    }

    /**
     * The started kit of the given class, or null when Fabric was not started with it.
     */
    public static <T extends Kit> T getKit(Class<T> kitClass) {
        Fabric fabric = singleton;
        if (fabric != null) {
            for (Kit kit : fabric.kits) {
                if (kitClass.isInstance(kit)) {
                    return kitClass.cast(kit);
                }
            }
        }
        return null;
    }

    public static class Builder {
        private final Context context;
        private List<Kit> kits = Collections.emptyList();

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder kits(Kit... kits) {
            this.kits = Arrays.asList(kits);
            return this;
        }

        public Fabric build() {
            return new Fabric(context, kits);
        }
    }
}
