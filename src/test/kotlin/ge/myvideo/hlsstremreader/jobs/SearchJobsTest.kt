/*
 * Drives the main screen's search end to end under Robolectric: DashScreen serves the data, Host
 * launches MainActivity, a query goes in through the SearchView, and the result tabs are read and
 * tapped by their visible text. The first test checks three things: video results run past one
 * page, a programme result starts TvActivity with type, slug and start-time extras, and after
 * opening a video and going back a new search still fills its tab. The second test checks that a
 * second query replaces the programmes found by the first. Each step waits through
 * DashScreen.shows or Host.waitFor, so the assertions follow the asynchronous loads.
 */
package ge.myvideo.hlsstremreader.jobs

import android.content.Intent
import androidx.appcompat.widget.SearchView
import ge.myvideo.hlsstremreader.Host
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.feature.main.activities.MainActivity
import ge.myvideo.hlsstremreader.feature.tv.ui.activity.TvActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The combined search of the main screen: TV programmes and videos. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {

    @Test
    fun searchFindsProgrammesAndPagesThroughVideos() {
        // 25 videos about films besides the programmes named "... film", more than the videos tab's page of 20
        DashScreen.serveData { data ->
            val videos = data.getJSONArray("videos")
            // Each clip is a deep copy of the first video made by a JSON string round trip, so
            // changing its id, title and featured leaves the original untouched; the ids run from
            // 901 to 925.
            for (n in 1..25) videos.put(JSONObject(videos.getJSONObject(0).toString()).put("id", 900 + n).put("title", "Film clip $n").put("featured", false))
        }
        val main = Host.launch(Intent(Host.app, MainActivity::class.java)) as MainActivity
        assertTrue(DashScreen.shows(main, "ძიება"))
        DashScreen.tap(main, "ძიება")
        assertTrue(DashScreen.shows(main, "ტელევიზია", "ვიდეოები"))
        // Passing true as the second argument submits the query, which firing a search needs;
        // setting the text alone would not.
        main.findViewById<SearchView>(R.id.searchview).setQuery("film", true)
        assertTrue(DashScreen.shows(main, "Afternoon film"))
        DashScreen.tap(main, "ვიდეოები")
        val seen = DashScreen.scrollThrough(main)
        // Subtracting the seen titles leaves any clip that was never scrolled into view, so an
        // empty list means all 25 appeared across both pages.
        assertEquals(listOf<String>(), (1..25).map { "Film clip $it" } - seen)

        DashScreen.tap(main, "ტელევიზია")
        assertTrue(DashScreen.shows(main, "Afternoon film"))
        DashScreen.tap(main, "Afternoon film")
        val started = shadowOf(Host.app).nextStartedActivity
        assertEquals(TvActivity::class.java.name, started.component!!.className)
        // TV results open the programme's channel at its start (SearchFragment in min mode)
        assertEquals("tv first", started.getStringExtra("type") + " " + started.getStringExtra("slug"))
        // Only the time of day is checked, so the assertion holds whatever date the served data
        // gives the programme.
        assertTrue(started.getStringExtra("dateString")!!.endsWith(" 14:00:00"))

        // a video opened from the results, then back: a new search shows its own results
        DashScreen.tap(main, "ვიდეოები")
        DashScreen.tap(main, Host.texts(main.window.decorView).first { it.startsWith("Film clip") })
        // Waiting for this label to disappear confirms that the opened video has replaced the
        // results before back is pressed.
        assertTrue(Host.waitFor { DashScreen.find(main.window.decorView, "ვიდეოები") == null })
        main.onBackPressed()
        assertTrue(DashScreen.shows(main, "ვიდეოები"))
        DashScreen.tap(main, "ვიდეოები")
        main.findViewById<SearchView>(R.id.searchview).setQuery("piano", true)
        assertTrue(DashScreen.shows(main, "Piano clip"))
    }

    @Test
    fun aNewSearchReplacesTheProgrammesFound() {
        Host.pointAppAtServer()
        val main = Host.launch(Intent(Host.app, MainActivity::class.java)) as MainActivity
        assertTrue(DashScreen.shows(main, "ძიება"))
        DashScreen.tap(main, "ძიება")
        val searchView = main.findViewById<SearchView>(R.id.searchview)
        searchView.setQuery("film", true)
        assertTrue(DashScreen.shows(main, "Afternoon film"))
        searchView.setQuery("quiz", true)
        assertTrue(DashScreen.shows(main, "Quiz time"))
        // A null lookup shows the earlier results were removed, not merely joined by the new ones.
        assertTrue(DashScreen.find(main.window.decorView, "Afternoon film") == null)
    }
}
