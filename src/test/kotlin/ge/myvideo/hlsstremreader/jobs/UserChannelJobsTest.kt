package ge.myvideo.hlsstremreader.jobs

import android.content.Intent
import androidx.navigation.findNavController
import ge.myvideo.hlsstremreader.Host
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.feature.main.activities.MainActivity
import ge.myvideo.hlsstremreader.feature.main.activities.UserPlayListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A user's own channel, other users' channel pages with their tabs, subscribing, a playlist. */
@RunWith(RobolectricTestRunner::class)
class UserChannelJobsTest {

    /** The main screen with [user] signed in (the sign-in screen itself is the auth jobs' test). */
    private fun openMainSignedIn(user: String, password: String): MainActivity {
        val main = Host.launch(Intent(Host.app, MainActivity::class.java)) as MainActivity
        main.authManager.auth(user, password).blockingFirst()
        main.authManager.getAuthedUser().blockingFirst()
        return main
    }

    /** From the home dashboard's popular channels to Giorgi's channel page. */
    private fun openGiorgisChannel(main: MainActivity) {
        assertTrue(Screen.shows(main, "Featured"))
        Screen.scrollTo(main, "Giorgi Travels")
        Screen.tap(main, "Giorgi Travels")
    }

    @Test
    fun myChannelFromTheAccountScreenShowsTheSignedInUsersDashboard() {
        Host.pointAppAtServer()
        val main = openMainSignedIn("nino", "nino123")
        main.menuItemUser!!.actionView!!.performClick()
        assertTrue(Screen.shows(main, "ჩემი არხი"))
        Screen.tap(main, "ჩემი არხი")
        assertTrue(Screen.shows(main, "Pinned", "Ten minute soup", "All my videos"))
    }

    @Test
    fun aChannelPageShowsItsMainInfoAndPlaylistTabs() {
        Host.pointAppAtServer()
        val main = Host.launch(Intent(Host.app, MainActivity::class.java)) as MainActivity
        openGiorgisChannel(main)
        assertTrue(Screen.shows(main, "Giorgi Travels", "ფლეილისტები", "მთავარი", "არხის შესახებ", "Pinned", "Road to the mountains"))
        Screen.tap(main, "არხის შესახებ")
        assertTrue(Screen.shows(main, "21 000", "ნახვა", "Roads and mountains"))
        Screen.tap(main, "ფლეილისტები")
        assertTrue(Screen.shows(main, "All trips"))
    }

    @Test
    fun subscribingToAChannelAndUnsubscribingAfterConfirming() {
        Host.pointAppAtServer()
        val main = openMainSignedIn("tamar", "tamar2020")
        openGiorgisChannel(main)
        assertTrue(Screen.shows(main, "გამოწერა"))
        Screen.tap(main, "გამოწერა")
        assertTrue(Screen.shows(main, "გამოწერილია"))
        Screen.tap(main, "გამოწერილია")
        Screen.tapInDialog("კი")
        assertTrue(Screen.shows(main, "გამოწერა"))
    }

    @Test
    fun aPlaylistPagesThroughItsVideos() {
        // Giorgi's playlist with 41 videos, two pages of 20 and one more
        Screen.serveData { data ->
            val videos = data.getJSONArray("videos")
            val playlist = data.getJSONArray("playlists").getJSONObject(1).getJSONArray("videos")
            for (n in 1..33) {
                videos.put(org.json.JSONObject(videos.getJSONObject(3).toString()).put("id", 900 + n).put("title", "Clip $n").put("featured", false))
                playlist.put(900 + n)
            }
        }
        val main = Host.launch(Intent(Host.app, MainActivity::class.java)) as MainActivity
        openGiorgisChannel(main)
        Screen.tap(main, "ფლეილისტები")
        assertTrue(Screen.shows(main, "All trips"))
        Screen.tap(main, "All trips")
        val started = shadowOf(Host.app).nextStartedActivity
        assertEquals(UserPlayListActivity::class.java.name, started.component!!.className)
        val playlist = Host.launch(started)
        assertTrue(Screen.shows(playlist, "All trips", "Road to the mountains"))
        val seen = Screen.scrollThrough(playlist)
        assertEquals(listOf<String>(), (1..33).map { "Clip $it" } - seen)
        Screen.tap(playlist, "Clip 33")
        val nav = playlist.findNavController(R.id.playListNavigationFragment)
        assertEquals(R.id.videoFeedFragment, nav.currentDestination!!.id)
        assertEquals("933", nav.getBackStackEntry(R.id.videoFeedFragment).arguments!!.getString("videoId"))
    }
}
