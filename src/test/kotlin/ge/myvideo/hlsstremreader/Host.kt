package ge.myvideo.hlsstremreader

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.server.ServerSetting
import standin.server.StandInServer
import java.time.Duration

/**
 * The test side of the host: the API stand-in with the app pointed at it, and what a device does that
 * Robolectric leaves out (drawing the window, letting background work post back to the main looper).
 */
object Host {
    val server: StandInServer by lazy { StandInServer.start() }

    val app get() = RuntimeEnvironment.getApplication()

    fun pointAppAtServer() = ServerSetting.pointAppAt(app, server)

    /** Runs the main looper, with real time passing for the app's network threads, until [done] or the timeout. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Draws the window once on a software canvas, as a device's first frame would. */
    fun draw(activity: Activity) {
        val decor = activity.window.decorView
        decor.draw(Canvas(Bitmap.createBitmap(maxOf(1, decor.width), maxOf(1, decor.height), Bitmap.Config.ARGB_8888)))
    }

    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The activity that [from] started last, launched as Android would, or null. */
    fun next(from: Activity): Activity? = shadowOf(from.application).nextStartedActivity?.let { launch(it) }

    /** The texts the screen shows, in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
