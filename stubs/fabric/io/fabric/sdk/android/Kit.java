// Stand-in for io.fabric.sdk.android.Kit (Fabric 1.4.x): only what the app's calls need.
package io.fabric.sdk.android;

/**
 * A service that Fabric starts.
 */
public abstract class Kit {
}
