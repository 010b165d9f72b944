package ge.myvideo.hlsstremreader.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import ge.myvideo.hlsstremreader.Host
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.feature.main.activities.MainActivity
import ge.myvideo.hlsstremreader.feature.main.activities.OpenxActivity
import ge.myvideo.hlsstremreader.feature.tv.ui.activity.TvActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.server.Data
import standin.server.ServerSetting
import standin.server.StandInServer
import java.io.File
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What a user does on the main screen: the four dashboards of the bottom navigation and their items. */
@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {

    private fun openMain(): Activity {
        Host.pointAppAtServer()
        return Host.launch(Intent(Host.app, MainActivity::class.java))
    }

    private fun openTab(main: Activity, item: Int) {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = item
    }

    @Test
    fun homeDashboardShowsItsSectionsAndATappedVideoOpensTheFeed() {
        val main = openMain()
        assertTrue(Screen.shows(main, "Featured", "Khachapuri at home", "TV channels", "First Channel"))
        // the card as BaseDashboardFragment mounts it (VideoRowComponent > VideoItemComponent), its click going
        // to the fragment's VideoOpenListener
        Screen.tap(main, "Khachapuri at home")
        val nav = main.findNavController(R.id.mainNavigationFragment)
        assertEquals(R.id.videoFeedFragment, nav.currentDestination!!.id)
        assertEquals("101", nav.getBackStackEntry(R.id.videoFeedFragment).arguments!!.getString("videoId"))
    }

    @Test
    fun tvListingOpensTheTappedChannel() {
        val main = openMain()
        openTab(main, R.id.tvListingFragment)
        assertTrue(Screen.shows(main, "First Channel", "News 24"))
        Screen.tap(main, "News 24")
        val started = shadowOf(Host.app).nextStartedActivity
        assertEquals(TvActivity::class.java.name, started.component!!.className)
        assertEquals("tv" to "news24", started.getStringExtra("type") to started.getStringExtra("slug"))
    }

    @Test
    fun radioListingOpensTheTappedStation() {
        val main = openMain()
        openTab(main, R.id.radioListingFragment)
        assertTrue(Screen.shows(main, "Radio One"))
        Screen.tap(main, "Radio One")
        val started = shadowOf(Host.app).nextStartedActivity
        assertEquals("radio", started.getStringExtra("type"))
    }

    @Test
    fun tvListingShowsTheOpenxPopupOnceTheCooldownHasPassed() {
        // the ad server's interstitial zone with a 1 s cooldown instead of 600 s
        Screen.serveData { it.getJSONArray("adZones").getJSONObject(0).put("cooldown", 1) }
        val main = Host.launch(Intent(Host.app, MainActivity::class.java)) as MainActivity
        assertTrue(Host.waitFor { main.safeVault.intestitialAdProvider == "vast" })
        openTab(main, R.id.tvListingFragment) // the first visit only starts the cooldown
        assertTrue(Screen.shows(main, "First Channel"))
        assertNull(shadowOf(Host.app).nextStartedActivity)
        Thread.sleep(2_100)
        openTab(main, R.id.homeFragment)
        openTab(main, R.id.tvListingFragment)
        var popup: Intent? = null
        assertTrue(Host.waitFor { shadowOf(Host.app).nextStartedActivity?.also { popup = it } != null })
        assertEquals(OpenxActivity::class.java.name, popup!!.component!!.className)
        val webView = Host.launch(popup!!).findViewById<WebView>(R.id.webview)
        assertTrue(shadowOf(webView).lastLoadData.data.contains("/delivery/ck.php?zoneid=7&bannerid=1"))
    }

    @Test
    fun videosDashboardShowsItsSections() {
        val main = openMain()
        openTab(main, R.id.videosFragment)
        assertTrue(Screen.shows(main, "Popular"))
    }
}

/** Small screen helpers for the job tests: wait for texts, tap what shows a text as a finger would. */
object Screen {
    fun shows(activity: Activity, vararg texts: String): Boolean =
        Host.waitFor { Host.texts(activity.window.decorView).containsAll(texts.toList()) }.also {
            if (!it) println("screen texts: " + Host.texts(activity.window.decorView))
        }

    fun find(root: View, text: String): TextView? = when {
        !root.isShown -> null
        root is TextView && root.text?.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Scrolls the screen's lists down, as a finger would, until a view shows [text]. */
    fun scrollTo(activity: Activity, text: String) {
        repeat(40) {
            if (find(activity.window.decorView, text) != null) return
            lists(activity.window.decorView).forEach { it.scrollBy(0, 300) }
            Host.waitFor(300) { false }
        }
        error("no view shows \"$text\" after scrolling; screen texts: " + Host.texts(activity.window.decorView))
    }

    /** Scrolls the screen's lists to their ends, as a finger would, and gives every text shown on the way. */
    fun scrollThrough(activity: Activity): Set<String> {
        val seen = LinkedHashSet<String>()
        repeat(60) {
            seen += Host.texts(activity.window.decorView)
            val lists = lists(activity.window.decorView)
            if (lists.isEmpty() && !Host.waitFor(1_000) { lists(activity.window.decorView).isNotEmpty() }) return seen
            lists.forEach { it.scrollBy(0, 300) }
            Host.idle(100)
        }
        return seen
    }

    private fun lists(root: View): List<RecyclerView> = when {
        !root.isShown -> emptyList()
        root is RecyclerView && root.canScrollVertically(1) -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { lists(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the button showing [text] in the dialog on top. */
    fun tapInDialog(text: String) {
        val dialog = ShadowDialog.getLatestDialog() ?: error("no dialog")
        var view: View? = find(dialog.window!!.decorView, text) ?: error("the dialog shows no \"$text\"")
        while (view != null && !view.isClickable) view = view.parent as? View
        assertTrue(view!!.performClick())
        Host.idle(100)
    }

    /** Starts an API stand-in on data.json as [edit] changes it, and points the app at it. */
    fun serveData(edit: (JSONObject) -> Unit) {
        val json = JSONObject(File(System.getProperty("basedir") ?: ".", "stubs/server/data.json").readText()).also(edit)
        val file = File.createTempFile("data", ".json").apply { deleteOnExit(); writeText(json.toString()) }
        ServerSetting.pointAppAt(Host.app, StandInServer(Data.load(file)).start())
    }

    /** Clicks the nearest clickable view around the one showing [text], then lets the main looper run. */
    fun tap(activity: Activity, text: String) {
        var view: View? = find(activity.window.decorView, text) ?: error("no view shows \"$text\"")
        while (view != null && !view.isClickable) view = view.parent as? View
        assertTrue(view!!.performClick())
        Host.idle(100)
    }
}
