package ge.myvideo.hlsstremreader.jobs

import android.app.Dialog
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.navigation.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.exoplayer2.ui.PlayerView
import ge.myvideo.hlsstremreader.Host
import ge.myvideo.hlsstremreader.MainNavDirections
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.feature.base.auth.AuthActivity
import ge.myvideo.hlsstremreader.feature.main.activities.MainActivity
import ge.myvideo.hlsstremreader.feature.video.misc.AuthRequiredAction
import ge.myvideo.hlsstremreader.feature.video.ui.fragments.FeedVideosFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import androidx.recyclerview.widget.LinearLayoutManager
import im.ene.toro.widget.Container
import im.ene.toro.media.PlaybackInfo
import ge.myvideo.hlsstremreader.feature.video.ui.activities.BigPlayerActivity
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber

/**
 * The video feed and the big player, reached through the app's actionOpenVideo (as a dashboard
 * tile or a /v/ link opens it), against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class VideoJobsTest {

    private lateinit var mainController: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    /** Starts the main screen, signs [user] in through the app's AuthManager when given, opens the video's feed. */
    private fun openFeed(videoId: String, user: Pair<String, String>? = null): FeedVideosFragment {
        Host.pointAppAtServer()
        mainController = Robolectric.buildActivity(MainActivity::class.java, Intent(Host.app, MainActivity::class.java)).setup()
        main = mainController.get()
        assertTrue(Host.waitFor { main.authManager.currentUser != null })
        user?.let { (name, password) ->
            main.authManager.auth(name, password).blockingFirst()
            main.authManager.getAuthedUser().blockingFirst()
        }
        main.findNavController(R.id.mainNavigationFragment).navigate(MainNavDirections.actionOpenVideo(videoId = videoId))
        val host = main.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment)!!
        var feed: FeedVideosFragment? = null
        assertTrue(Host.waitFor {
            feed = host.childFragmentManager.fragments.firstOrNull() as? FeedVideosFragment
            feed?.adapter != null && feed!!.container.findViewHolderForAdapterPosition(0) != null
        })
        return feed!!
    }

    private fun FeedVideosFragment.row(position: Int): View = container.findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.tap(id: Int) = findViewById<View>(id).performClick()

    private fun View.imageRes(id: Int) = shadowOf(findViewById<ImageButton>(id).drawable).createdFromResId

    private fun positive(dialog: Dialog) = (dialog as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()

    private fun playingHeight(view: PlayerView): Int? =
        view.player?.currentTrackGroups?.takeIf { it.length > 0 }?.get(0)?.getFormat(0)?.height

    @Test
    fun feedActionsOfASignedInUser() {
        val feed = openFeed("402", "tamar" to "tamar2020")
        val row = feed.row(0)
        assertEquals("Piano clip", row.text(R.id.title))
        assertEquals(listOf("0", "0", "გამოწერა"), listOf(row.text(R.id.btn_like), row.text(R.id.btn_dislike), row.text(R.id.btn_subscribe)))

        row.tap(R.id.btn_like)
        assertTrue(Host.waitFor { feed.row(0).text(R.id.btn_like) == "1" })
        feed.row(0).tap(R.id.btn_dislike)
        assertTrue(Host.waitFor { feed.row(0).text(R.id.btn_dislike) == "1" && feed.row(0).text(R.id.btn_like) == "0" })
        feed.row(0).tap(R.id.ibtn_fav)
        assertTrue(Host.waitFor { feed.row(0).imageRes(R.id.ibtn_fav) == R.drawable.ic_star_filled })
        feed.row(0).tap(R.id.btn_subscribe)
        assertTrue(Host.waitFor { feed.row(0).text(R.id.btn_subscribe) == "გამოწერილია" })
        // the uploader's other video in the feed follows
        assertEquals("გამოწერილია", feed.row(1).text(R.id.btn_subscribe))
        // unsubscribing asks first
        feed.row(0).tap(R.id.btn_subscribe)
        positive(ShadowDialog.getLatestDialog())
        assertTrue(Host.waitFor { feed.row(0).text(R.id.btn_subscribe) == "გამოწერა" })

        // the info popup shows the description and the same actions
        feed.row(0).tap(R.id.title)
        val popup = ShadowDialog.getLatestDialog()
        val popupView = popup.window!!.decorView
        assertTrue(Host.texts(popupView).containsAll(listOf("Piano clip", "A short piano piece", "0", "1")))
        popupView.tap(R.id.ibtn_fav)
        assertTrue(Host.waitFor { feed.row(0).imageRes(R.id.ibtn_fav) == R.drawable.ic_star_empty })
        assertEquals(R.drawable.ic_star_empty, popupView.imageRes(R.id.ibtn_fav))
        popupView.tap(R.id.close)
        assertTrue(!popup.isShowing)
        // a tag in the popup of the uploader's other video reaches the tag listener
        val heard = ArrayList<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { heard += message }
        }
        Timber.plant(tree)
        feed.row(1).tap(R.id.title)
        val tags = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTags)
        // a tap on the tag's text: LinkMovementMethod clicks the first clickable span there
        (tags.text as Spanned).getSpans(1, 1, ClickableSpan::class.java).firstOrNull()?.onClick(tags)
        Timber.uproot(tree)
        assertEquals(listOf("clicked tag live"), heard.filter { it.startsWith("clicked tag") })
        ShadowDialog.getLatestDialog().dismiss()

        // share offers the video's link
        feed.row(0).tap(R.id.ibtn_share)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("https://www.streamsite.example/v/402",
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // HD/SD: the playing item switches to the other file
        val player = feed.row(0).findViewById<PlayerView>(R.id.fb_video_player)
        assertTrue(Host.waitFor { playingHeight(player) == 720 })
        feed.row(0).tap(R.id.ibtn_quality)
        assertTrue(Host.waitFor { playingHeight(player) == 360 })
        assertEquals(R.drawable.ic_not_hd, feed.row(0).imageRes(R.id.ibtn_quality))
        // and keeps that icon when the row is bound again
        feed.row(0).tap(R.id.btn_like)
        assertTrue(Host.waitFor { feed.row(0).text(R.id.btn_like) == "1" })
        assertEquals(R.drawable.ic_not_hd, feed.row(0).imageRes(R.id.ibtn_quality))
    }

    /** Guests are sent to sign in: like stops in the app, subscribe on the server's 403. */
    @Test
    fun guestActionsLeadToSignIn() {
        val feed = openFeed("402")
        for ((button, action) in listOf(R.id.btn_like to AuthRequiredAction.LIKE, R.id.btn_subscribe to AuthRequiredAction.SUBSCRIBE)) {
            feed.row(0).tap(button)
            assertTrue(Host.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
            positive(ShadowDialog.getLatestDialog())
            val started = shadowOf(main).nextStartedActivityForResult
            assertEquals(AuthActivity::class.java.name, started.intent.component!!.className)
            assertEquals(action.code, started.requestCode and 0xffff)
            shadowOf(main).receiveResult(started.intent, android.app.Activity.RESULT_CANCELED, null)
            ShadowDialog.reset()
        }
        assertEquals(listOf("0", "0", "გამოწერა"), listOf(feed.row(0).text(R.id.btn_like), feed.row(0).text(R.id.btn_dislike), feed.row(0).text(R.id.btn_subscribe)))
    }

    /** A video with adverts: its pre-roll plays before it at position 0; its banner zone's HTML fills the first and last rows. */
    @Test
    fun feedPlaysThePreRollAndShowsTheBannerOfAVideoWithAdverts() {
        val feed = openFeed("101")
        val player = feed.row(0).findViewById<PlayerView>(R.id.fb_video_player)
        assertTrue(Host.waitFor { player.player?.isPlayingAd == true && feed.row(0).findViewById<View>(R.id.ad_overlay).isShown })
        assertEquals(3_000L, player.player!!.duration)
        assertTrue(Host.waitFor(20_000) { player.player?.isPlayingAd == false && playingHeight(player) == 720 })
        assertTrue(!feed.row(0).findViewById<View>(R.id.ad_overlay).isShown)
        for (position in listOf(0, feed.adapter!!.itemCount - 1)) {
            feed.container.scrollToPosition(position)
            assertTrue(Host.waitFor { feed.container.findViewHolderForAdapterPosition(position) != null })
            val banner = feed.row(position).findViewById<WebView>(R.id.webView)
            assertTrue(banner.isShown && shadowOf(banner).lastLoadDataWithBaseURL.data.contains("/images/ads/video-strip-320x50.png"))
        }
    }

    /** Fullscreen opens the big player on the playing video; another video picked there is where the feed returns. */
    @Test
    fun bigPlayerAndBackToTheFeed() {
        val feed = openFeed("402")
        assertTrue(Host.waitFor { feed.container.filterBy(Container.Filter.PLAYING).isNotEmpty() })
        feed.row(0).tap(R.id.ibtn_fulscreen)
        val started = shadowOf(main).nextStartedActivityForResult
        mainController.pause().stop()
        val big = Robolectric.buildActivity(BigPlayerActivity::class.java, started.intent).setup().get()
        val player = big.fragment_big_player
        assertEquals("Piano clip", big.findViewById<TextView>(R.id.tv_title).text.toString())
        // the feed opens it in SD; the quality button switches to HD
        assertTrue(Host.waitFor { playingHeight(player.playerView) == 360 && player.playerHelper!!.isPlaying })
        big.window.decorView.tap(R.id.ibtn_quality)
        assertTrue(Host.waitFor { playingHeight(player.playerView) == 720 })
        assertEquals(R.drawable.ic_hd, big.window.decorView.imageRes(R.id.ibtn_quality))

        // the strip lists the feed's videos; picking another plays it in HD
        val strip = player.prv.recyclerView
        assertTrue(Host.waitFor { strip.findViewHolderForAdapterPosition(1) != null })
        assertEquals(3, strip.adapter!!.itemCount)
        assertEquals("Piano clip", strip.findViewHolderForAdapterPosition(0)!!.itemView.text(R.id.tv_title))
        strip.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("Live concert in the park", big.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(Host.waitFor { playingHeight(player.playerView) == 1080 && player.playerHelper!!.playbackInfo.resumePosition > 0 })

        // back returns the video's place and position; the feed plays it on from there
        big.window.decorView.tap(R.id.ibtn_back)
        assertTrue(big.isFinishing)
        val result = shadowOf(big).resultIntent
        val position = result.getParcelableExtra<PlaybackInfo>(BigPlayerActivity.ARG_KEY_INIT_INFO)!!.resumePosition
        mainController.restart()
        shadowOf(main).receiveResult(started.intent, shadowOf(big).resultCode, result)
        mainController.resume()
        assertTrue(Host.waitFor {
            feed.container.filterBy(Container.Filter.PLAYING).singleOrNull()
                ?.takeIf { it.playerOrder == 1 }?.currentPlaybackInfo?.resumePosition ?: -1 >= position
        })
        assertEquals("Live concert in the park", feed.row(1).text(R.id.title))
    }
}