package ge.myvideo.hlsstremreader.jobs

import android.content.Intent
import android.net.Uri
import androidx.navigation.findNavController
import ge.myvideo.hlsstremreader.Host
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.feature.base.auth.AuthActivity
import ge.myvideo.hlsstremreader.feature.main.activities.MainActivity
import ge.myvideo.hlsstremreader.feature.video.misc.AuthRequiredAction
import ge.myvideo.hlsstremreader.feature.main.activities.UserPlayListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A user's own channel, other users' channel pages with their tabs, subscribing, a playlist. */
@RunWith(RobolectricTestRunner::class)
class UserChannelJobsTest {

    /** The main screen with [user] signed in (the sign-in screen itself is the auth jobs' test). */
    private fun openMainSignedIn(user: String, password: String): MainActivity {
        val main = Host.launch(Intent(Host.app, MainActivity::class.java)) as MainActivity
        // MainActivity's own start (a guest token after its first 401) is done before signing in
        assertTrue(Host.waitFor { main.authManager.currentUser != null })
        main.authManager.auth(user, password).blockingFirst()
        main.authManager.getAuthedUser().blockingFirst()
        return main
    }

    /** From the home dashboard's popular channels to Giorgi's channel page. */
    private fun openGiorgisChannel(main: MainActivity) {
        assertTrue(DashScreen.shows(main, "Featured"))
        DashScreen.scrollTo(main, "Giorgi Travels")
        DashScreen.tap(main, "Giorgi Travels")
        assertTrue(DashScreen.shows(main, "ფლეილისტები", "მთავარი"))
    }

    @Test
    fun myChannelFromTheAccountScreenShowsTheSignedInUsersDashboard() {
        Host.pointAppAtServer()
        val main = openMainSignedIn("nino", "nino123")
        main.menuItemUser!!.actionView!!.performClick()
        assertTrue(DashScreen.shows(main, "ჩემი არხი"))
        DashScreen.tap(main, "ჩემი არხი")
        assertTrue(DashScreen.shows(main, "Pinned", "Ten minute soup", "All my videos"))
    }

    @Test
    fun aChannelPageShowsItsMainInfoAndPlaylistTabs() {
        Host.pointAppAtServer()
        val main = Host.launch(Intent(Host.app, MainActivity::class.java)) as MainActivity
        openGiorgisChannel(main)
        assertTrue(DashScreen.shows(main, "Giorgi Travels", "ფლეილისტები", "მთავარი", "არხის შესახებ", "Pinned", "Road to the mountains"))
        DashScreen.tap(main, "არხის შესახებ")
        assertTrue(DashScreen.shows(main, "ნახვა", "ხელმომწერი", "აღწერა", "Roads and mountains"))
        DashScreen.tap(main, "ფლეილისტები")
        assertTrue(DashScreen.shows(main, "All trips"))
    }

    @Test
    fun subscribingToAChannelAndUnsubscribingAfterConfirming() {
        Host.pointAppAtServer()
        val main = openMainSignedIn("tamar", "tamar2020")
        openGiorgisChannel(main)
        assertTrue(DashScreen.shows(main, "გამოწერა"))
        DashScreen.tap(main, "გამოწერა")
        assertTrue(DashScreen.shows(main, "გამოწერილია"))
        // the same page reached by a link, which names the user alone, knows the subscription too
        val linked = Host.launch(Intent(Host.app, MainActivity::class.java).setData(Uri.parse("https://www.myvideo.example/?user_id=2")))
        assertTrue(DashScreen.shows(linked, "Giorgi Travels", "გამოწერილია"))
        DashScreen.tap(linked, "გამოწერილია")
        DashScreen.tapInDialog("კი")
        assertTrue(DashScreen.shows(linked, "გამოწერა"))
    }

    @Test
    fun subscribingAsAGuestAsksToSignIn() {
        Host.pointAppAtServer()
        val main = Host.launch(Intent(Host.app, MainActivity::class.java)) as MainActivity
        openGiorgisChannel(main)
        assertTrue(DashScreen.shows(main, "გამოწერა"))
        DashScreen.tap(main, "გამოწერა")
        assertTrue(Host.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        DashScreen.tapInDialog("ავტორიზაცია")
        val signIn = shadowOf(main).nextStartedActivityForResult
        assertEquals(AuthActivity::class.java.name, signIn.intent.component!!.className)
        assertEquals(AuthRequiredAction.SUBSCRIBE.code, signIn.requestCode and 0xffff)
        assertTrue(DashScreen.shows(main, "გამოწერა"))
    }

    @Test
    fun aPlaylistPagesThroughItsVideos() {
        // Giorgi's playlist with 41 videos, two pages of 20 and one more
        DashScreen.serveData { data ->
            val videos = data.getJSONArray("videos")
            val playlist = data.getJSONArray("playlists").getJSONObject(1).getJSONArray("videos")
            for (n in 1..33) {
                videos.put(org.json.JSONObject(videos.getJSONObject(3).toString()).put("id", 900 + n).put("title", "Clip $n").put("featured", false))
                playlist.put(900 + n)
            }
        }
        val main = Host.launch(Intent(Host.app, MainActivity::class.java)) as MainActivity
        openGiorgisChannel(main)
        DashScreen.tap(main, "ფლეილისტები")
        assertTrue(DashScreen.shows(main, "All trips"))
        DashScreen.tap(main, "All trips")
        val started = shadowOf(Host.app).nextStartedActivity
        assertEquals(UserPlayListActivity::class.java.name, started.component!!.className)
        val playlist = Host.launch(started)
        assertTrue(DashScreen.shows(playlist, "All trips", "Road to the mountains"))
        val seen = DashScreen.scrollThrough(playlist)
        assertEquals(listOf<String>(), (1..33).map { "Clip $it" } - seen)
        DashScreen.tap(playlist, "Clip 33")
        val nav = playlist.findNavController(R.id.playListNavigationFragment)
        assertEquals(R.id.videoFeedFragment, nav.currentDestination!!.id)
        assertEquals("933", nav.getBackStackEntry(R.id.videoFeedFragment).arguments!!.getString("videoId"))
    }
}
