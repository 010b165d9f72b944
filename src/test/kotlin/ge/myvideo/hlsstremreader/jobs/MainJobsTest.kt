/*
 * Exercises the app shell end to end under Robolectric: splash hand-off, intro pages, the main
 * screen's user, ad config and update prompt, settings, info links, push opens, share links and
 * the interstitial cooldown. Every test starts by pointing the app at the server. State moves
 * through the component's prefs, the settings shared preferences and SafeVault, which the tests
 * seed before a launch and read afterwards. Activities the app starts are read from Robolectric's
 * started-activity queue. Each read consumes one entry, so the order of checks follows the order
 * of starts. Where the app keeps a handler inside a library's static fields, reflection reaches
 * it.
 */
package ge.myvideo.hlsstremreader.jobs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Switch
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.hotmail.or_dvir.easysettings.pojos.EasySettings
import com.hotmail.or_dvir.easysettings_dialogs.events.ListSettingsValueChangedEvent
import com.hotmail.or_dvir.easysettings_dialogs.pojos.ListSettingsObject
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OSNotificationPayload
import com.onesignal.OneSignal
import ge.myvideo.hlsstremreader.Host
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.DeepLinkDestType
import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.api.di.NetworkModule
import ge.myvideo.hlsstremreader.api.helpers.NavigationHelper
import ge.myvideo.hlsstremreader.api.v2.AuthManager
import ge.myvideo.hlsstremreader.api.v2.handleReauth
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.feature.base.App
import ge.myvideo.hlsstremreader.feature.base.helpers.AnalyticsTrackers
import ge.myvideo.hlsstremreader.feature.base.helpers.ShareDialog
import ge.myvideo.hlsstremreader.feature.main.activities.IntroActivity
import ge.myvideo.hlsstremreader.feature.main.activities.MainActivity
import ge.myvideo.hlsstremreader.feature.main.activities.SettingsActivity
import ge.myvideo.hlsstremreader.feature.main.activities.SplashScreenActivity
import ge.myvideo.hlsstremreader.feature.main.activities.WebViewActivity
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/**
 * The jobs of the app's shell (splash, intro, main, settings, web view, push open, share links),
 * each reached as a user reaches it, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest {

    /**
     * Getters rather than stored values, so every read goes to Host.app for the current test.
     */
    private val app get() = Host.app
    private val component get() = (app as App).component
    /**
     * The settings file whose name comes from a string resource. The intro's PASSED flag is
     * written here.
     */
    private val settings get() = app.getSharedPreferences(app.getString(R.string.sharedPreferencesSettingsName), Context.MODE_PRIVATE)

    @Before
    fun pointAtServer() = Host.pointAppAtServer()

    /** Launches the splash with [link], lets its animation end and returns what it started. */
    private fun splashHandsOver(link: Uri?): Intent {
        // Uses the package's own launcher intent, so the splash is reached as it is from the home
        // screen, with the link attached as data.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(link)
        val splash = Host.launch(launcher)
        // Draws a frame so the splash animation starts, then idles 2 s so it can end and hand
        // over.
        Host.draw(splash)
        Host.idle(2_000)
        assertTrue(splash.isFinishing)
        // Pops the one activity the splash started.
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Each call consumes the next queued start and gives null once the queue is empty.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * The same link leads to the intro on a fresh install and straight to main once PASSED is set.
     * In both cases the link is kept as data.
     */
    @Test
    fun splashSendsAFreshInstallToTheIntroAndLaterStartsToMainWithTheLink() {
        val link = Uri.parse("https://www.myvideo.example/v/101")
        val first = splashHandsOver(link)
        assertEquals(IntroActivity::class.java.name, first.component!!.className)
        assertEquals(link, first.data)

        // commit writes synchronously, so the second splash reads the flag.
        settings.edit().putBoolean(IntroActivity.PASSED, true).commit()
        val later = splashHandsOver(link)
        assertEquals(MainActivity::class.java.name, later.component!!.className)
        assertEquals(link, later.data)
    }

    @Test
    fun introSkipStoresPassedIntroAndOpensMain() {
        val link = Uri.parse("https://www.myvideo.example/?user_id=2")
        val intro = Host.launch(Intent(app, IntroActivity::class.java).setData(link))
        // Skip records PASSED, finishes the intro, and hands the intro's link on to main.
        intro.findViewById<View>(R.id.btn_skip)!!.performClick()
        assertTrue(settings.getBoolean(IntroActivity.PASSED, false))
        assertTrue(intro.isFinishing)
        val main = started()!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(link, main.data)

        // Next walks the pages; the last one offers the start, which ends the intro too
        val walk = Host.launch(Intent(app, IntroActivity::class.java)) as IntroActivity
        // Five Next clicks from the first page reach the last page, where skip is gone and next
        // shows the label asserted below. A different page count breaks these checks.
        repeat(5) {
            assertEquals(View.VISIBLE, walk.btn_skip.visibility)
            walk.btn_next.performClick()
        }
        assertEquals(View.GONE, walk.btn_skip.visibility)
        assertEquals("დაწყება", walk.btn_next.text.toString())
        walk.btn_next.performClick()
        assertEquals(MainActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun mainShowsTheUserLoadsTheAdsConfigAndAsksForTheUpdate() {
        // A user signed in on an earlier run; the store has a newer version than the app's 725
        AuthManager(SafeVault(component.prefs), component.myVideoV2, component.errorConverter).auth("nino", "nino123").blockingFirst()
        // Writes the store-version keys straight into the remote config prefs file. 726 is one
        // above the 725 that the comment gives for the app.
        app.getSharedPreferences("firebase_remote_config", Context.MODE_PRIVATE).edit()
                .putLong("latest_store_version", 726).putString("latest_store_title", "New version")
                .putString("latest_store_message", "Please update").putString("latest_store_action", "Update").commit()

        val main = Host.launch(Intent(app, MainActivity::class.java)) as MainActivity
        // Waits for two things that may finish in either order: the avatar becoming a
        // RoundedBitmapDrawable and the ad provider being stored.
        assertTrue(Host.waitFor { main.userAvatarImageView?.drawable is RoundedBitmapDrawable && main.safeVault.intestitialAdProvider != null })
        assertEquals("nino", main.authManager.currentUser!!.attributes!!.username)
        assertTrue(main.menuItemUser!!.isVisible)
        // the default ad zone of the stand-in: OpenX popups every 600 s
        assertEquals("vast", main.safeVault.intestitialAdProvider)
        assertTrue(main.safeVault.intestitialAdUnitId!!.endsWith("/delivery/afr.php?zoneid=7"))
        assertTrue(main.safeVault.popUpsEnabled())
        // The popup interval is the zone's 600 s cooldown.
        assertEquals(600, main.safeVault.getPopupInterval())

        // The update prompt arrives some time after launch, so this polls until the latest dialog
        // is a MaterialDialog.
        assertTrue(Host.waitFor { ShadowDialog.getLatestDialog() is MaterialDialog })
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(Host.texts(dialog.view).containsAll(listOf("New version", "Please update")))
        // the button's word is readable on the dialog's white
        assertNotEquals(Color.WHITE, dialog.getActionButton(WhichButton.POSITIVE).currentTextColor)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // The positive button opens this package's store page through the market scheme.
        assertEquals(Uri.parse("market://details?id=ge.myvideo.hlsstremreader"), started()!!.data)
    }

    @Test
    fun settingsSwitchesWriteWhatTheFeedAndTheNetworkRead() {
        // setup() takes the activity through create, start and resume, so its rows are laid out
        // before they are looked up.
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val rows = screen.findViewById<LinearLayout>(R.id.settingsContainer)
        // Rows are found by tag. Each tag equals the preference key its switch writes.
        val autoplay = rows.findViewWithTag<LinearLayout>("video_autoplay")!!
        // Autoplay starts checked, and each row click toggles its switch.
        assertTrue(autoplay.findSwitch().isChecked)
        autoplay.performClick()
        rows.findViewWithTag<LinearLayout>("video_autoplay_low")!!.performClick()
        // FeedVideosFragment and the feed items read these through the app's SafeVault
        val vault = SafeVault(component.prefs)
        // Reads with a default of true, so false proves the click wrote a value.
        // video_autoplay_mobile was not touched and stays true.
        assertFalse(vault.getSavedValueForKeyBoolean("video_autoplay", true))
        assertFalse(vault.getSavedValueForKeyBoolean("video_autoplay_low", true))
        assertTrue(vault.getSavedValueForKeyBoolean("video_autoplay_mobile", true))
        // analytics off and on again
        val analytics = rows.findViewWithTag<LinearLayout>("data_analytics")!!
        // Toggles twice to check that the tracker flag follows the switch in both directions.
        analytics.performClick()
        assertFalse(AnalyticsTrackers.isEnabled())
        analytics.performClick()
        assertTrue(AnalyticsTrackers.isEnabled())

        // The server setting: a changed server asks for a restart; NetworkModule reads the same store
        EasySettings.retrieveSettingsSharedPrefs(app).edit().putString("chosen_server", "DEV").commit()
        EventBus.getDefault().post(ListSettingsValueChangedEvent(ListSettingsObject("chosen_server", "Server", "PROD"), "DEV"))
        // Waits up to 2 s for the restart notice to appear as shown text.
        assertTrue(Host.waitFor(2_000) { Host.texts(screen.window.decorView).contains("Restart is needed to apply changes") })
        // A fresh NetworkModule builds Retrofit from the same prefs. The base URL then shows that
        // the network layer reads the DEV choice.
        val network = NetworkModule()
        val retrofit = network.provideRetrofit(app, component.okHttpClient, network.provideGsonCoverterFactory(), component.prefs)
        assertEquals("https://api-dev.videoportal.example/", retrofit.baseUrl().toString())
    }

    /**
     * Returns the first Switch among the row's direct children, and throws if the row holds none.
     */
    private fun View.findSwitch(): Switch = (this as LinearLayout).let { row ->
        (0 until row.childCount).map { row.getChildAt(it) }.first { it is Switch } as Switch
    }

    @Test
    fun infoLinkOpensTheWebView() {
        // A MainActivity started with an info link forwards to WebViewActivity, which Host.next
        // returns.
        val main = Host.launch(Intent(app, MainActivity::class.java).setData(Uri.parse("https://www.myvideo.example/info/rules")))
        val web = Host.next(main)!!
        assertEquals(WebViewActivity::class.java.name, web.javaClass.name)
        val view = web.findViewById<WebView>(R.id.webview)
        // The web view loads the path's last segment, rules, as its URL, with JavaScript enabled.
        assertEquals("rules", shadowOf(view).lastLoadedUrl)
        assertTrue(view.settings.javaScriptEnabled)
        assertEquals("წესები", web.title)
    }

    @Test
    fun pushOpenGoesToTheSplashOrToMainWithItsTarget() {
        val target = "https://www.myvideo.example/tv/first"
        // Feeds a built open result to the app's handler and returns the activity it started. data
        // becomes the notification's additional JSON and may be null.
        fun open(inFocus: Boolean, data: JSONObject?): Intent {
            handler().notificationOpened(OSNotificationOpenResult().apply {
                notification = OSNotification().apply {
                    isAppInFocus = inFocus
                    payload = OSNotificationPayload().apply { additionalData = data }
                }
            })
            return started()!!
        }
        // Not in focus: the splash starts as a new task, with the target as data.
        val cold = open(false, JSONObject().put("targetUrl", target))
        assertEquals(SplashScreenActivity::class.java.name, cold.component!!.className)
        assertEquals(Uri.parse(target), cold.data)
        assertTrue(cold.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // In focus: main starts directly, with the target as data.
        val warm = open(true, JSONObject().put("targetUrl", target))
        assertEquals(MainActivity::class.java.name, warm.component!!.className)
        assertEquals(Uri.parse(target), warm.data)
        // Without additional data, the started main has no data.
        assertNull(open(true, null).data)

        // The splash passes the target on
        settings.edit().putBoolean(IntroActivity.PASSED, true).commit()
        // With PASSED set, launching the cold intent runs the splash, which passes the target on
        // to main.
        val splash = Host.launch(cold)
        Host.draw(splash)
        Host.idle(2_000)
        assertEquals(Uri.parse(target), started()!!.data)
    }

    /** The open handler App.onCreate gave OneSignal. */
    private fun handler(): OneSignal.NotificationOpenedHandler {
        // Reads OneSignal's static init builder by reflection, then its opened-handler field from
        // it. Both field names must match the library's internals.
        val builder = OneSignal::class.java.getDeclaredField("mInitBuilder").apply { isAccessible = true }.get(null)
        return builder.javaClass.getDeclaredField("mNotificationOpenedHandler").apply { isAccessible = true }.get(builder) as OneSignal.NotificationOpenedHandler
    }

    @Test
    fun shareLinksLeadBackToTheSharedMoment() {
        val authManager = AuthManager(SafeVault(component.prefs), component.myVideoV2, component.errorConverter)
        // The calls go through handleReauth with an AuthManager, so they work without an earlier
        // sign-in. The first tv channel is the one shared.
        val channel = component.myVideoV2.getChannels("tv").handleReauth(authManager).blockingFirst().data.first()
        // A bare Activity hosts the share, so the chooser it starts can be read from its shadow.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // One hour in the past, so a past moment is shared.
        val moment = Date(System.currentTimeMillis() - 3_600_000L)

        ShareDialog.shareTv(activity, channel, moment)
        val link = sharedText(activity)
        // Parsing the link back through NavigationHelper must give a rewind destination with the
        // same slug.
        val dest = NavigationHelper.analyzeUrl(Uri.parse(link), "test") as DeepLinkDestType.TV_REWIND
        assertEquals(channel.attributes.slug, dest.slug)
        // analyzeUrl splits the date and the time. Joined with a space, they must equal the moment
        // formatted by formatTVUrlDateComplete.
        assertEquals(TimeHelper.formatTVUrlDateComplete.format(moment), "${dest.date} ${dest.time}")

        // Without a moment, the link parses as live TV by slug.
        ShareDialog.shareTv(activity, channel)
        assertEquals(channel.attributes.slug, (NavigationHelper.analyzeUrl(Uri.parse(sharedText(activity)), "test") as DeepLinkDestType.TV_LIVE_SLUG).slug)

        // A video link must carry the id 101 back.
        val video = component.myVideoV2.getVideoData("101").handleReauth(authManager).blockingFirst().data
        ShareDialog.shareVideo(activity, video)
        assertEquals("101", (NavigationHelper.analyzeUrl(Uri.parse(sharedText(activity)), "test") as DeepLinkDestType.VIDEO_ID).videoId)
    }

    /**
     * Takes the chooser the share started, checks that it wraps a plain-text intent, and returns
     * that intent's text.
     */
    private fun sharedText(activity: Activity): String {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        val link = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // opened on a device, the link starts the app's launcher
        val opens = app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE), 0)
        // Resolves the link as a browsable VIEW intent. The manifest's filters must route it to
        // SplashScreenActivity.
        assertEquals(SplashScreenActivity::class.java.name, opens?.activityInfo?.name)
        return link
    }

    @Test
    fun interstitialWaitsItsCooldown() {
        val vault = SafeVault(component.prefs)
        val authManager = AuthManager(vault, component.myVideoV2, component.errorConverter)
        // The prefs key holding the last show time, in epoch seconds.
        val lastShown = "popUpLastShowDate"
        // In seconds, to match how the vault stores the last show time.
        val now = System.currentTimeMillis() / 1000
        // never configured: no popups
        assertFalse(vault.canShowInterstitialAd())

        // Stores the default ad config fetched from the API. From here on the interval is 600 s.
        vault.setIntestitialConfigs(component.myVideoV2.getDefaultAds().handleReauth(authManager).blockingFirst())
        // the first chance only starts the cooldown
        assertFalse(vault.canShowInterstitialAd())
        // The refused first chance still wrote the current time, so the cooldown starts now.
        assertTrue(component.prefs.getLong(lastShown, 0) >= now)
        // 599 s ago is inside the 600 s cooldown. The 602 s set below is past it.
        component.prefs.edit().putLong(lastShown, now - 599).commit()
        assertFalse(vault.canShowInterstitialAd())
        component.prefs.edit().putLong(lastShown, now - 602).commit()
        assertTrue(vault.canShowInterstitialAd())
        // prolongNextPopUp pushes the next chance out again, so the check is false right
        // afterwards.
        vault.prolongNextPopUp()
        assertFalse(vault.canShowInterstitialAd())
    }
}
