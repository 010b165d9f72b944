/*
 * Checks the app's navigation wiring without starting the app: the manifest's launcher and link
 * filters, and each global action of MainNavDirections against the graph inflated from main_nav.
 * For fragment destinations, reach builds the argument Bundle from the graph's defaults overlaid
 * with the directions' arguments. For activity destinations, start goes further: an
 * ActivityNavigator launches the Intent, and start reads it back from the Robolectric shadow of
 * the host activity. The @Before step rebuilds context, activity and graph for each test, so every
 * test reads a freshly inflated graph.
 */
package ge.myvideo.hlsstremreader

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import ge.myvideo.hlsstremreader.feature.main.activities.UserPlayListActivityArgs
import ge.myvideo.hlsstremreader.feature.main.activities.WebViewActivityArgs
import ge.myvideo.hlsstremreader.feature.main.fragments.AccountFragmentArgs
import ge.myvideo.hlsstremreader.feature.main.fragments.CombinedSearchFragmentArgs
import ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments.UserChannelFragmentArgs
import ge.myvideo.hlsstremreader.feature.tv.ui.activity.TvActivityArgs
import ge.myvideo.hlsstremreader.feature.video.ui.fragments.FeedVideosFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Package prefix for building the fully qualified class names the assertions expect; they are
 * compared as text, so a moved or renamed class fails an assertion rather than compilation.
 */
private const val APP = "ge.myvideo.hlsstremreader"

/**
 * The manifest's launcher and link filters, and the navigation graph read through the app's own
 * MainNavDirections: each global action must reach its destination, whose arguments and defaults
 * are the ones the directions and the *Args classes use. Only the manifest and the resources are
 * read, so the app is not started.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainNavGraphTest {
    /**
     * Application context, whose PackageManager Robolectric fills from the manifest; only the
     * manifest test reads it.
     */
    private lateinit var context: Context
    /**
     * Created but never driven through its lifecycle; it serves the FragmentNavigator, the
     * PopupMenu and, in start, the ActivityNavigator whose launches its shadow records.
     */
    private lateinit var activity: FragmentActivity
    /**
     * Tests only read this graph through getAction and findNode; no NavController ever navigates
     * through it.
     */
    private lateinit var graph: NavGraph

    @Before
    fun inflateGraph() {
        // This is the plain Application that @Config sets, so the app's own application class and
        // its onCreate never run here.
        context = RuntimeEnvironment.getApplication()
        // get() returns the activity without calling its lifecycle callbacks; the navigators need
        // only its context and fragment manager.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).get()
        val navController = NavController(activity)
        // A NavController built on a context brings navigators for graphs and activities but none
        // for fragments, so without this the fragment destinations in main_nav could not be
        // inflated; the container id matters only when navigating, which never happens here.
        navController.navigatorProvider.addNavigator(
            FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
        graph = navController.navInflater.inflate(R.xml.main_nav)
    }

    @Test
    fun manifestLaunchesSplashAndTakesLinksAndVideos() {
        // Both !! in the next assertion turn a missing launcher filter into a NullPointerException
        // rather than an assertion message.
        val pm = context.packageManager
        assertEquals("$APP.feature.main.activities.SplashScreenActivity",
            pm.getLaunchIntentForPackage(context.packageName)!!.component!!.className)

        // link shapes NavigationHelper.analyzeUrl reads
        for (link in listOf("https://www.myvideo.example/tv/first/2020-01-02/10:00:00",
                "http://myvideo.example/v/42", "https://www.myvideo.example/?user_id=7")) {
            // With CATEGORY_BROWSABLE added, only filters that declare that category match, as for
            // a link opened from a browser; the link is the assertion message, so a failure names
            // the link that did not resolve.
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            assertEquals(link, "$APP.feature.main.activities.SplashScreenActivity", pm.resolveActivity(view, 0)!!.activityInfo.name)
        }
        // setPackage limits resolution to this app, so the shared mp4 must resolve to
        // UploadActivity and not to another app's filter.
        val share = Intent(Intent.ACTION_SEND).setType("video/mp4").setPackage(context.packageName)
        assertEquals("$APP.feature.main.activities.UploadActivity", pm.resolveActivity(share, 0)!!.activityInfo.name)
    }

    @Test
    fun openVideoReachesTheFeedWithUpEnabled() {
        // Only videoId is passed; the expected Args value true comes from a default, and the next
        // assertion reads the same default straight from the graph.
        val directions = MainNavDirections.actionOpenVideo(videoId = "42")
        val dest = reach(directions, R.id.videoFeedFragment, "$APP.feature.video.ui.fragments.FeedVideosFragment")
        assertEquals(FeedVideosFragmentArgs(true, "42"), FeedVideosFragmentArgs.fromBundle(dest))
        // reach compares a default only for keys the directions carry, so the graph's declared
        // default is also read directly.
        assertEquals(true, default("up_enabled", R.id.videoFeedFragment))
    }

    @Test
    fun openSearchReachesTheSearchScreenWithoutBars() {
        // No arguments are passed, so every value in the received Bundle comes from defaults.
        val dest = reach(MainNavDirections.actionOpenSearch(), R.id.searchFragment, "$APP.feature.main.fragments.CombinedSearchFragment")
        assertEquals(CombinedSearchFragmentArgs(0, true), CombinedSearchFragmentArgs.fromBundle(dest))
        assertEquals(true, default("search", R.id.searchFragment))
        assertEquals(true, default("show_keyboard", R.id.searchFragment))
    }

    @Test
    fun openUserChannelReachesTheChannelWithUpEnabled() {
        // Called with no arguments, so "0", true and null must all come out of the Bundle reach
        // assembles from defaults.
        val dest = reach(MainNavDirections.actionOpenUserChannel(), R.id.userChannelFragment, "$APP.feature.main.fragments.userChannelFragments.UserChannelFragment")
        assertEquals(UserChannelFragmentArgs("0", true, null), UserChannelFragmentArgs.fromBundle(dest))
        assertEquals(true, default("up_enabled", R.id.userChannelFragment))
    }

    @Test
    fun openAccountReachesTheCleanAccountScreen() {
        // openAccount has no action prefix in its name but is still found by its actionId among
        // the graph's global actions.
        val dest = reach(MainNavDirections.openAccount(), R.id.accountFragment, "$APP.feature.main.fragments.AccountFragment")
        assertEquals(AccountFragmentArgs(true), AccountFragmentArgs.fromBundle(dest))
        assertEquals(true, default("clean", R.id.accountFragment))
    }

    @Test
    fun openTvChannelStartsTheTvActivity() {
        // start runs reach first, so the class, key and default checks also apply to activity
        // destinations.
        val started = start(MainNavDirections.actionOpenTvChannel("tv", "first"), R.id.tvActivity, "$APP.feature.tv.ui.activity.TvActivity")
        // The started Intent's extras are what TvActivityArgs.fromBundle reads; only two values
        // are passed, so any other fields must equal their defaults for this equality to hold.
        assertEquals(TvActivityArgs("tv", "first"), TvActivityArgs.fromBundle(started.extras!!))
    }

    @Test
    fun openWebviewStartsTheWebViewActivity() {
        // Only the url field is compared, not the whole Args value.
        val started = start(MainNavDirections.openWebviewActivity("terms"), R.id.webViewActivity, "$APP.feature.main.activities.WebViewActivity")
        assertEquals("terms", WebViewActivityArgs.fromBundle(started.extras!!).url)
    }

    @Test
    fun openUserPlaylistStartsThePlaylistActivity() {
        // All five values, including the integers 7 and 9, must survive the Intent's extras
        // unchanged for the Args equality to hold.
        val started = start(MainNavDirections.actionOpenUserPLaylistActivity("pl", "chan", "a.png", 7, 9),
            R.id.userPlayListActivity, "$APP.feature.main.activities.UserPlayListActivity")
        assertEquals(UserPlayListActivityArgs("pl", "chan", "a.png", 7, 9), UserPlayListActivityArgs.fromBundle(started.extras!!))
    }

    @Test
    fun menusOpenGraphDestinations() {
        // The PopupMenu is used only for its MenuInflater and Menu and is never shown; the View is
        // a throwaway anchor.
        val popup = PopupMenu(activity, View(activity))
        popup.menuInflater.inflate(R.menu.bottom_navigation, popup.menu)
        // Menu item ids double as graph destination ids, which the findNode lookups below rely on.
        val dashboards = (0 until popup.menu.size()).map { popup.menu.getItem(it).itemId }
        // Exactly four bottom items, and the graph's start destination must be one of them.
        assertEquals(4, dashboards.size)
        assertTrue(graph.startDestination in dashboards)
        for (id in dashboards) {
            // top-level: bars shown, no Up arrow
            val node = graph.findNode(id)!!
            // Each bottom item is a fragment destination that declares no arguments at all.
            assertTrue(node is FragmentNavigator.Destination)
            assertTrue(node.arguments.isEmpty())
        }
        // The same Menu is reused for the main menu; clearing it first keeps bottom items from
        // satisfying the lookups below.
        popup.menu.clear()
        popup.menuInflater.inflate(R.menu.main, popup.menu)
        assertNotNull(popup.menu.findItem(R.id.searchFragment))
        // uploadActivity must be both an activity destination in the graph and an item of the main
        // menu.
        assertTrue(graph.findNode(R.id.uploadActivity) is ActivityNavigator.Destination)
        assertNotNull(popup.menu.findItem(R.id.uploadActivity))
        // userFragment is checked only for being in the graph, not in either menu.
        assertNotNull(graph.findNode(R.id.userFragment))
    }

    /**
     * Follows the global action to its destination, checks the destination's class, that it declares
     * every key the directions put, that its defaults equal the directions' defaults, and returns the
     * arguments the destination would receive.
     */
    private fun reach(directions: NavDirections, destId: Int, className: String): Bundle {
        // The root graph has no parent, so getAction here finds only actions declared on the graph
        // itself, that is, global ones; any other id gives null.
        val action = graph.getAction(directions.actionId)
        assertNotNull("action missing from graph", action)
        // The target id is checked before the node lookup, so a wrong target fails here rather
        // than as a class mismatch.
        assertEquals(destId, action!!.destinationId)
        val dest: NavDestination = graph.findNode(action!!.destinationId)!!
        // A fragment destination names a class and an activity destination a component; any other
        // kind yields null and fails the class check.
        val name = when (dest) {
            is FragmentNavigator.Destination -> dest.className
            is ActivityNavigator.Destination -> dest.component!!.className
            else -> null
        }
        assertEquals(className, name)
        val args = directions.arguments
        // A key the directions put but the destination does not declare fails here, naming that
        // key.
        for (key in args.keySet()) assertTrue("$key not declared", dest.arguments.containsKey(key))
        for ((key, arg) in dest.arguments) {
            // With a graph default, a carried value must equal it, so passing a non-default value
            // for such an argument would fail this check; without a default, a non-nullable
            // argument must be carried and a nullable one may be absent.
            if (arg.isDefaultValuePresent) {
                if (args.containsKey(key)) assertEquals(key, arg.defaultValue, args.get(key))
            } else if (!arg.isNullable) assertTrue("$key required", args.containsKey(key))
        }
        // what the destination receives: its defaults, overridden by what the directions carry
        val received = Bundle()
        // NavType.put writes each default with its argument's own type; for example, an Int
        // default goes in as an Int.
        for ((key, arg) in dest.arguments) {
            // The cast lets every argument type take its Any? default; each type only ever
            // receives its own default value.
            @Suppress("UNCHECKED_CAST")
            if (arg.isDefaultValuePresent) (arg.type as NavType<Any?>).put(received, key, arg.defaultValue)
        }
        // putAll runs after the defaults so that carried values replace them; for the video
        // action, up_enabled stays at its default true and videoId "42" is added.
        received.putAll(args)
        return received
    }

    /**
     * Returns the single Intent the launch produced, after reach has checked the action and built
     * its arguments.
     */
    private fun start(directions: NavDirections, destId: Int, className: String): Intent {
        val args = reach(directions, destId, className)
        // The cast throws for a fragment destination, so start is only for actions that end at an
        // activity.
        val dest = graph.findNode(graph.getAction(directions.actionId)!!.destinationId) as ActivityNavigator.Destination
        val navigator = ActivityNavigator(activity)
        // navigate starts the activity and returns null rather than a destination.
        assertNull(navigator.navigate(dest, args, null, null))
        // nextStartedActivity removes and returns the oldest recorded launch.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(className, started.component!!.className)
        // A second poll must find nothing, so exactly one activity was started.
        assertFalse(shadowOf(activity).nextStartedActivity != null)
        return started
    }

    /**
     * Null when the argument is not declared or has no default; the !! fails the test if destId is
     * not in the graph.
     */
    private fun default(name: String, destId: Int): Any? = graph.findNode(destId)!!.arguments[name]?.defaultValue
}
