package ge.myvideo.hlsstremreader.feature.base

import com.facebook.soloader.SoLoader
import ge.myvideo.hlsstremreader.api.bus.KBus

/**
 * Robolectric takes this test-only subclass of the manifest's App by its name. It does only the host part that
 * Robolectric leaves out and a device does: no device native libraries (SoLoader in test mode) and content
 * providers that a device starts before the application. Then the app's own onCreate runs whole.
 */
class TestApp : App() {
    override fun onCreate() {
        SoLoader.setInTestMode()
        // Each run of the app on a device is a fresh process; Robolectric keeps statics from test to
        // test, so the process-wide bus starts empty here as it would there.
        KBus._disposables.values.forEach { it.clear() }
        KBus._disposables.clear()
        for (authority in listOf("$packageName.com.squareup.picasso", "$packageName.FacebookInitProvider")) {
            contentResolver.acquireContentProviderClient(authority)?.close()
        }
        super.onCreate()
    }
}
