/*
 * Walks the main screen's bottom-navigation tabs through MainActivity under Robolectric, checking
 * what each dashboard shows and what a tapped item opens. openMain points the app at the server
 * and launches the activity, and openTab switches tabs by setting the bar's selectedItemId.
 * DashScreen supplies the waits for text, the scrolling and the taps. Results are read from the
 * navigation controller, from activities the app recorded as started, and from HTML loaded into
 * WebViews.
 */
package ge.myvideo.hlsstremreader.jobs

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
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
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What a user does on the main screen: the four dashboards of the bottom navigation and their items. */
@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {

    /**
     * Points at the default server data before launching. The cooldown test instead serves edited
     * data and launches on its own.
     */
    private fun openMain(): Activity {
        Host.pointAppAtServer()
        return Host.launch(Intent(Host.app, MainActivity::class.java))
    }

    /**
     * Collects every WebView in the tree, shown or not, depth-first in child order.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Setting selectedItemId goes through the same selection listener as a tap, so the tab's
     * destination is navigated to.
     */
    private fun openTab(main: Activity, item: Int) {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = item
    }

    @Test
    fun homeDashboardShowsItsSectionsAndATappedVideoOpensTheFeed() {
        val main = openMain()
        assertTrue(DashScreen.shows(main, "Featured", "Khachapuri at home", "TV channels", "First Channel"))
        // the advert row loads the zone's banner as HTML: its image, linked to its click URL
        DashScreen.scrollTo(main, "On air now")
        // Polls until some WebView's last loadDataWithBaseURL data contains the banner image path.
        // The data is null while nothing has loaded, which is why the comparison is against true.
        assertTrue(Host.waitFor { webViews(main.window.decorView).any { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("/images/ads/strip-320x50.png") == true } })
        // the card as BaseDashboardFragment mounts it (VideoRowComponent > VideoItemComponent), its click going
        // to the fragment's VideoOpenListener
        DashScreen.tap(main, "Khachapuri at home")
        // The tap navigated inside the main NavHost. The current destination must be the feed, and
        // its back-stack entry must carry the tapped video's id, 101, as a string argument.
        val nav = main.findNavController(R.id.mainNavigationFragment)
        assertEquals(R.id.videoFeedFragment, nav.currentDestination!!.id)
        assertEquals("101", nav.getBackStackEntry(R.id.videoFeedFragment).arguments!!.getString("videoId"))
    }

    @Test
    fun tvListingOpensTheTappedChannel() {
        val main = openMain()
        openTab(main, R.id.tvListingFragment)
        assertTrue(DashScreen.shows(main, "First Channel", "News 24"))
        // the tab the user is on stands out from the others and from the bar's white
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Compares the labels' current text colors, which follow each item's checked state. The
        // first label's color must differ both from the second label's and from white.
        val checked = DashScreen.find(tabs, "ტელევიზია")!!.currentTextColor
        assertTrue(checked != DashScreen.find(tabs, "რადიო")!!.currentTextColor && checked != Color.WHITE)
        DashScreen.tap(main, "News 24")
        // The channel opens as a separate TvActivity rather than a navigation destination.
        val started = shadowOf(Host.app).nextStartedActivity
        assertEquals(TvActivity::class.java.name, started.component!!.className)
        // Checks both extras at once as a pair: type is tv and slug is news24.
        assertEquals("tv" to "news24", started.getStringExtra("type") to started.getStringExtra("slug"))
    }

    @Test
    fun radioListingOpensTheTappedStation() {
        val main = openMain()
        openTab(main, R.id.radioListingFragment)
        assertTrue(DashScreen.shows(main, "Radio One"))
        DashScreen.tap(main, "Radio One")
        // For the radio start, only the type extra is checked.
        val started = shadowOf(Host.app).nextStartedActivity
        assertEquals("radio", started.getStringExtra("type"))
    }

    @Test
    fun tvListingShowsTheOpenxPopupOnceTheCooldownHasPassed() {
        // the ad server's interstitial zone with a 1 s cooldown instead of 600 s
        DashScreen.serveData { it.getJSONArray("adZones").getJSONObject(0).put("cooldown", 1) }
        // Launched directly, because serveData has already pointed the app at the edited data.
        val main = Host.launch(Intent(Host.app, MainActivity::class.java)) as MainActivity
        // Waits until the ad config is stored in the vault, so the tab visit below happens after
        // it has arrived.
        assertTrue(Host.waitFor { main.safeVault.intestitialAdProvider == "vast" })
        openTab(main, R.id.tvListingFragment) // the first visit only starts the cooldown
        assertTrue(DashScreen.shows(main, "First Channel"))
        // Nothing was started by the first visit.
        assertNull(shadowOf(Host.app).nextStartedActivity)
        // Sleeps in real time past the 1 s cooldown with some margin, because the vault measures
        // the cooldown in wall-clock seconds.
        Thread.sleep(2_100)
        // Leaving and re-entering the tab gives the popup a new chance to show.
        openTab(main, R.id.homeFragment)
        openTab(main, R.id.tvListingFragment)
        var popup: Intent? = null
        // nextStartedActivity pops the queue, so the value is captured into popup as soon as a
        // poll finds it.
        assertTrue(Host.waitFor { shadowOf(Host.app).nextStartedActivity?.also { popup = it } != null })
        assertEquals(OpenxActivity::class.java.name, popup!!.component!!.className)
        // Launches the recorded intent and checks that its WebView loaded HTML carrying the click
        // path for zone 7 and banner 1.
        val webView = Host.launch(popup!!).findViewById<WebView>(R.id.webview)
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("/delivery/ck.php?zoneid=7&bannerid=1"))
    }

    @Test
    fun videosDashboardShowsItsSections() {
        val main = openMain()
        openTab(main, R.id.videosFragment)
        assertTrue(DashScreen.shows(main, "Popular"))
    }
}
