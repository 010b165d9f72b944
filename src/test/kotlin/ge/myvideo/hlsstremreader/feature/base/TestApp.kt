package ge.myvideo.hlsstremreader.feature.base

import com.facebook.soloader.SoLoader

/**
 * Robolectric takes this test-only subclass of the manifest's App by its name. It does only the host part that
 * Robolectric leaves out and a device does: no device native libraries (SoLoader in test mode) and content
 * providers that a device starts before the application. Then the app's own onCreate runs whole.
 */
class TestApp : App() {
    override fun onCreate() {
        SoLoader.setInTestMode()
        for (authority in listOf("$packageName.com.squareup.picasso", "$packageName.FacebookInitProvider")) {
            contentResolver.acquireContentProviderClient(authority)?.close()
        }
        super.onCreate()
    }
}
