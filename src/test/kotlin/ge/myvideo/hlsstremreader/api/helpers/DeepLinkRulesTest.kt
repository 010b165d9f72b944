/*
 * Runs NavigationHelper.analyzeUrl on sample links and checks which DeepLinkDestType each link
 * yields and the values taken from its path or query. Robolectric is needed because the rules
 * parse android.net.Uri. Each result is cast to the expected subtype, so a wrong type fails with a
 * ClassCastException rather than an assertion message.
 */
package ge.myvideo.hlsstremreader.api.helpers

import android.app.Application
import android.net.Uri

import ge.myvideo.hlsstremreader.api.DeepLinkDestType

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The link rules of NavigationHelper.analyzeUrl, as MainActivity and TvFragment rely on them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkRulesTest {

    /**
     * Every call passes "test" as the second argument, so the results here depend only on the
     * link.
     */
    private fun analyze(link: String): DeepLinkDestType =
        NavigationHelper.analyzeUrl(Uri.parse(link), "test")

    @Test
    fun tvPathsGiveLiveOrRewind() {
        // One segment after tv gives the live type with that segment as slug.
        val live = analyze("https://www.myvideo.example/tv/channel1")
        assertTrue(live is DeepLinkDestType.TV_LIVE_SLUG)
        assertEquals("channel1", (live as DeepLinkDestType.TV_LIVE_SLUG).slug)

        // Slug, date and time segments after tv give a rewind, with each segment kept as text.
        val rewind = analyze("https://www.myvideo.example/tv/channel1/2020-01-31/21:15:00")
        assertTrue(rewind is DeepLinkDestType.TV_REWIND)
        rewind as DeepLinkDestType.TV_REWIND
        assertEquals("channel1", rewind.slug)
        assertEquals("2020-01-31", rewind.date)
        assertEquals("21:15:00", rewind.time)
    }

    @Test
    fun radioVideoInfoAndUserPaths() {
        val radio = analyze("https://www.myvideo.example/radio/radio1")
        assertEquals("radio1", (radio as DeepLinkDestType.RADIO_LIVE_SLUG).slug)

        val video = analyze("https://www.myvideo.example/v/3312")
        assertEquals("3312", (video as DeepLinkDestType.VIDEO_ID).videoId)

        val info = analyze("https://www.myvideo.example/info/terms")
        assertEquals("terms", (info as DeepLinkDestType.INFO).url)

        // A single segment matching none of the tv, radio, v or info prefixes is read as a user
        // channel name.
        val user = analyze("https://www.myvideo.example/someone")
        assertEquals("someone", (user as DeepLinkDestType.USER_CHAN_NAME).name)
    }

    @Test
    fun queryLinks() {
        val user = analyze("https://www.myvideo.example/?user_id=42")
        assertEquals("42", (user as DeepLinkDestType.USER_ID_Q).userId)

        val video = analyze("https://www.myvideo.example/?video_id=7")
        assertEquals("7", (video as DeepLinkDestType.VIDEO_Q).videoId)

        // ci_m=promo together with chan, date and time gives the query form of a rewind, with the
        // three values taken from the query.
        val promoRewind = analyze("https://www.myvideo.example/?ci_m=promo&chan=channel2&date=2020-02-01&time=08:00:00")
        promoRewind as DeepLinkDestType.TV_REWIND_Q
        assertEquals("channel2", promoRewind.slug)
        assertEquals("2020-02-01", promoRewind.date)
        assertEquals("08:00:00", promoRewind.time)

        // Without "chan" the live link still comes through, with no slug
        val promoLive = analyze("https://www.myvideo.example/?ci_m=promo")
        assertNull((promoLive as DeepLinkDestType.TV_LIVE_Q).slug)
    }

    @Test
    fun linksNoRuleTakesAreUnknown() {
        // A root link with no query matches no rule.
        assertTrue(analyze("http://www.myvideo.example/") is DeepLinkDestType.UNKNOWN)
        // A path no path rule takes falls to its tag query
        assertEquals("rock", (analyze("https://www.myvideo.example/videos/music?tag=rock") as DeepLinkDestType.VIDEO_TAG).tag)
        // tv with a slug and a date but no time fits neither the live nor the rewind shape.
        assertTrue(analyze("https://www.myvideo.example/tv/channel1/2020-01-31") is DeepLinkDestType.UNKNOWN)
        // Any ci_m value other than promo is not taken, even with chan present.
        assertTrue(analyze("https://www.myvideo.example/?ci_m=other&chan=channel2") is DeepLinkDestType.UNKNOWN)
        // A null Uri is accepted and yields UNKNOWN rather than throwing.
        assertTrue(NavigationHelper.analyzeUrl(null, "test") is DeepLinkDestType.UNKNOWN)
    }
}
