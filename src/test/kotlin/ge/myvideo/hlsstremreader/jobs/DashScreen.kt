package ge.myvideo.hlsstremreader.jobs

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ge.myvideo.hlsstremreader.Host
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import standin.server.Data
import standin.server.ServerSetting
import standin.server.StandInServer
import java.io.File

/** Small screen helpers for the job tests: wait for texts, tap what shows a text as a finger would. */
object DashScreen {
    /** Waits for [texts], drawing frames as a device does meanwhile (a pager's tab scrolls its page in on frames). */
    fun shows(activity: Activity, vararg texts: String): Boolean =
        Host.waitFor { Host.draw(activity); Host.texts(activity.window.decorView).containsAll(texts.toList()) }.also {
            if (!it) println("screen texts: " + Host.texts(activity.window.decorView))
        }

    fun find(root: View, text: String): TextView? = when {
        !root.isShown -> null
        root is TextView && root.text?.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Scrolls the lists on screen down, as a finger would, until a view shows [text]. */
    fun scrollTo(activity: Activity, text: String) {
        repeat(40) {
            if (find(activity.window.decorView, text) != null) return
            Host.draw(activity)
            lists(activity.window.decorView).forEach { it.scrollBy(0, 300) }
            Host.waitFor(300) { false }
        }
        error("no view shows \"$text\" after scrolling; screen texts: " + Host.texts(activity.window.decorView))
    }

    /** Scrolls the lists on screen to their ends, as a finger would, and gives every text shown on the way. */
    fun scrollThrough(activity: Activity): Set<String> {
        val seen = LinkedHashSet<String>()
        repeat(60) {
            Host.draw(activity) // frames move a pager's page into view
            seen += Host.texts(activity.window.decorView)
            val lists = lists(activity.window.decorView)
            if (lists.isEmpty() && !Host.waitFor(1_000) { lists(activity.window.decorView).isNotEmpty() }) return seen
            lists.forEach { it.scrollBy(0, 300) }
            Host.idle(100)
        }
        return seen
    }

    private fun lists(root: View): List<RecyclerView> = when {
        !root.isShown || !root.getGlobalVisibleRect(Rect()) -> emptyList() // e.g. a pager's page beside the shown one
        root is RecyclerView && root.canScrollVertically(1) -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { lists(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the button showing [text] in the dialog on top. */
    fun tapInDialog(text: String) = tap(ShadowDialog.getLatestDialog()!!.window!!.decorView, text)

    /** Starts an API stand-in on data.json as [edit] changes it, and points the app at it. */
    fun serveData(edit: (JSONObject) -> Unit) {
        val json = JSONObject(File(System.getProperty("basedir") ?: ".", "stubs/server/data.json").readText()).also(edit)
        val file = File.createTempFile("data", ".json").apply { deleteOnExit(); writeText(json.toString()) }
        ServerSetting.pointAppAt(Host.app, StandInServer(Data.load(file)).start())
    }

    /** Clicks the nearest clickable view around the one showing [text], then lets the main looper run. */
    fun tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

    private fun tap(root: View, text: String) {
        var view: View? = find(root, text) ?: error("no view shows \"$text\"")
        while (view != null && !view.isClickable) view = view.parent as? View
        assertTrue(view!!.performClick())
        Host.idle(100)
    }
}
