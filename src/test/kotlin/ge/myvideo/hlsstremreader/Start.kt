package ge.myvideo.hlsstremreader

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): starts the API stand-in, points the app at it, launches the manifest's launcher
 * activity through its MAIN/LAUNCHER intent (with -Dstart.url as the intent's data when given), lets the splash
 * hand over and prints which screen shows and its texts. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        Host.pointAppAtServer()
        val intent = Host.app.packageManager.getLaunchIntentForPackage(Host.app.packageName)!!
        System.getProperty("start.url")?.takeIf { it.isNotBlank() }?.let { intent.data = Uri.parse(it) }
        println("API stand-in at ${Host.server.baseUrl}; launching ${intent.component!!.className} ${intent.data ?: ""}")
        var screen: Activity = Host.launch(intent)
        show(screen)
        while (true) {
            Host.draw(screen)
            Host.idle(2_000)
            screen = Host.next(screen) ?: break
            Host.waitFor(5_000) { false }
            show(screen)
        }
    }

    private fun show(screen: Activity) {
        println("== screen: ${screen.javaClass.simpleName}")
        (screen as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { fragment ->
            println("   fragment: ${fragment.javaClass.simpleName}" +
                    fragment.childFragmentManager.fragments.joinToString("") { " > ${it.javaClass.simpleName}" })
        }
        Host.texts(screen.window.decorView).forEach { println("   text: $it") }
    }
}
