package ge.myvideo.hlsstremreader.jobs

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.ActivityNavigator
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.github.torrilio.proteus.ProteusRecyclerView
import com.github.torrilio.proteus.misc.RenderItem
import com.google.android.exoplayer2.Player
import com.shawnlin.numberpicker.NumberPicker
import ge.myvideo.hlsstremreader.Host
import ge.myvideo.hlsstremreader.MainNavDirections
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.bus.events.RewindDoubleTapEvent
import ge.myvideo.hlsstremreader.api.persistance.models.TVRewindHistory
import ge.myvideo.hlsstremreader.api.v2.AuthManager
import ge.myvideo.hlsstremreader.feature.base.App
import ge.myvideo.hlsstremreader.core.extensions.isSameDay
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.feature.tv.renderItems.ProgramDateRenderItem
import ge.myvideo.hlsstremreader.feature.tv.renderItems.ProgramRenderItem
import ge.myvideo.hlsstremreader.feature.tv.renderItems.SearchItemRenderItem
import ge.myvideo.hlsstremreader.feature.tv.renderItems.TVRewindHistoryRenderItem
import ge.myvideo.hlsstremreader.feature.tv.renderItems.TvChannelRenderItem
import ge.myvideo.hlsstremreader.feature.tv.ui.activity.TvActivity
import ge.myvideo.hlsstremreader.feature.tv.ui.dialog.SearchEpgFilterFragmentDialog
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.TvControlsFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.TvPlayerFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.ChannelsFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.DVRFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.DatesFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.HistoryFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.ProgramsFragment
import ge.myvideo.hlsstremreader.feature.tv.ui.fragments.overlaySubFragments.SearchFragment
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The TV/radio player as a user reaches it: TvActivity started by the actionOpenTvChannel
 * navigation action, its decks, controller and overlay lists, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TvJobsTest {
    private lateinit var tv: ActivityController<TvActivity>
    private val opened = ArrayList<ActivityController<TvActivity>>()
    private val activity get() = tv.get()
    private val tvFragment get() = activity.tvFragment!!
    private val vm get() = tvFragment.viewModel
    private val player get() = child<TvPlayerFragment>()
    private val controller get() = player.controller
    private val exo get() = player.playManager.mvPlayerView.getPlayer()!!
    private val component get() = (Host.app as App).component

    /** Starts TvActivity with the intent the graph's actionOpenTvChannel makes, until a chunk plays. */
    private fun open(type: String = "tv", slug: String = "first"): TvActivity {
        Host.pointAppAtServer()
        val from = Robolectric.buildActivity(FragmentActivity::class.java).get()
        val nav = NavController(from)
        nav.navigatorProvider.addNavigator(FragmentNavigator(from, from.supportFragmentManager, android.R.id.content))
        val graph = nav.navInflater.inflate(R.xml.main_nav)
        val directions = MainNavDirections.actionOpenTvChannel(type, slug)
        val dest = graph.findNode(graph.getAction(directions.actionId)!!.destinationId) as ActivityNavigator.Destination
        ActivityNavigator(from).navigate(dest, directions.arguments, null, null)
        tv = Robolectric.buildActivity(TvActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        opened.add(tv)
        Host.draw(activity)
        assertTrue("no chunk played", Host.waitFor { playing() })
        return activity
    }

    /** Closes the screens, so that their bus subscriptions (KBus is app-wide) end with the test. */
    @After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    private fun playing() = activity.tvFragment != null && controller.playingChunk != null && exo.playbackState == Player.STATE_READY

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private inline fun <reified T : Fragment> child(): T = fragments(activity.supportFragmentManager).filterIsInstance<T>().first()

    private fun rotate(qualifier: String) {
        RuntimeEnvironment.setQualifiers(qualifier)
        tv.configurationChange(RuntimeEnvironment.getApplication().resources.configuration)
        Host.waitFor(1_000) { false }
    }

    /** Taps the row of [prv] whose item [pick] chooses, as a finger would. */
    private fun tap(prv: ProteusRecyclerView, pick: (RenderItem) -> Boolean) {
        val position = prv.adapter!!.items.indexOfFirst(pick)
        assertTrue("no such row", position >= 0)
        prv.recyclerView.scrollToPosition(position)
        Host.idle(100)
        prv.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun shown(view: View?) = view != null && view.isShown

    /**
     * Every view a part of the screen keeps in a lateinit field (a public field in Kotlin) was found in
     * its layout, apart from [unset] (fields its code leaves unassigned in that layout).
     */
    private fun assertViewsFound(part: Any, vararg unset: String) {
        for (field in part.javaClass.fields) if (View::class.java.isAssignableFrom(field.type) && field.name !in unset)
            assertNotNull("${part.javaClass.simpleName}.${field.name}", field.get(part))
    }

    private inline fun <reified T : Fragment> child(pick: (T) -> Boolean): T =
        fragments(activity.supportFragmentManager).filterIsInstance<T>().single(pick)

    @Test
    fun opensWithBothDecksAndTheControlsInLandscapeAndPortrait() {
        RuntimeEnvironment.setQualifiers("land")
        open()
        // landscape: the player on top; below it the DVR overlay (channels, programmes, dates) and its tabs
        val top = activity.findViewById<View>(R.id.doubleDeckerTop)
        val bottom = activity.findViewById<View>(R.id.doubleDeckerBottom)
        assertTrue(shown(top.findViewById(R.id.player_view)))
        assertViewsFound(player)
        assertViewsFound(controller)
        controller.show_dvr.performClick()
        Host.idle(500)
        assertTrue(shown(bottom.findViewById(R.id.contentLandscapeContainer)))
        assertTrue(shown(child<DVRFragment>().view))
        assertViewsFound(child<TvControlsFragment>())
        assertViewsFound(child<DVRFragment>())
        child<TvControlsFragment>().btn_showSearch.performClick()
        Host.idle(500)
        assertTrue(shown(child<SearchFragment> { it.landscape }.searchView))
        assertViewsFound(child<SearchFragment> { it.landscape })
        assertNotNull(child<SearchFragment> { it.landscape }.artEmpty)
        child<TvControlsFragment>().btn_showHistory.performClick()
        Host.idle(500)
        assertTrue(shown(child<HistoryFragment> { it.landscape }.prv_history))
        assertViewsFound(child<HistoryFragment> { it.landscape }, "fl_dates_header", "minimizeDates")

        // the fullscreen button asks for portrait; turning the device shows the portrait decks
        controller.fullscreen.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        rotate("port")
        assertTrue(shown(top.findViewById(R.id.player_view)))
        assertTrue(shown(bottom.findViewById(R.id.programsContainerPortrait)))
        assertEquals("First Channel", child<ProgramsFragment>().tv_selected_chan_title.text)
        for (part in listOf(child<ProgramsFragment>(), child<ChannelsFragment>(), child<DatesFragment>())) assertViewsFound(part)
        assertNotNull(child<DatesFragment>().prv_dates)
        controller.btn_history.performClick()
        Host.idle(500)
        assertTrue(shown(child<HistoryFragment> { !it.landscape }.prv_history))
        assertViewsFound(child<HistoryFragment> { !it.landscape })
        controller.btn_search.performClick()
        Host.idle(500)
        assertTrue(shown(child<SearchFragment> { !it.landscape }.searchView))
        assertViewsFound(child<SearchFragment> { !it.landscape })
        controller.fullscreen.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
    }

    private fun playingOn(slug: String) = Host.waitFor { playing() && controller.playingChunk!!.url.contains("/$slug/") }

    /** The ratio the app's Room table holds for a channel (read off the main thread, as Room wants). */
    private fun ratioStored(channelId: String) = component.channelAspectRatioDao.get(channelId)
        .map { it.ratio }.onErrorReturnItem(0f).subscribeOn(Schedulers.io()).blockingGet()

    private fun channelRow(slug: String): (RenderItem) -> Boolean = { (it as TvChannelRenderItem).channel.attributes.slug == slug }

    @Test
    fun channelListSwitchesTheStreamAndEachChannelKeepsItsAspectRatio() {
        open()
        // First Channel has no advert: its chunk plays straight away
        assertTrue(!exo.isPlayingAd && !shown(player.ad_overlay))
        // First Channel is 16:9; the ratio button turns it to 4:3, stored for that channel
        assertEquals(1.77f, controller.tvControlAR.getVideoAspectRatio())
        controller.ratio.performClick()
        assertTrue(Host.waitFor { ratioStored("1") == 1.33f })
        assertEquals(1.33f, controller.tvControlAR.getVideoAspectRatio())

        // the channel list: only channels both allowed and in the viewer's packs (a guest has no packs)
        child<ProgramsFragment>().rl_selectedChannel.performClick()
        val channels = child<ChannelsFragment>().prv
        assertTrue(shown(channels))
        assertEquals(listOf("first", "news24", "cinema"), channels.adapter!!.items.map { (it as TvChannelRenderItem).channel.attributes.slug })
        tap(channels, channelRow("news24"))
        assertTrue(playingOn("news24"))
        assertEquals("News 24", child<ProgramsFragment>().tv_selected_chan_title.text)
        assertEquals(1.77f, controller.tvControlAR.getVideoAspectRatio())

        child<ProgramsFragment>().rl_selectedChannel.performClick()
        tap(channels, channelRow("first"))
        assertTrue(playingOn("first"))
        assertTrue(Host.waitFor { controller.tvControlAR.getVideoAspectRatio() == 1.33f })
        assertEquals(1.77f, ratioStored("2"))

        // Kids' advert (Kids is in Studio's packs): its VAST pre-roll, the ad's 3 s file, plays under the ad overlay, then the chunk
        close()
        opened.clear()
        AuthManager(SafeVault(component.prefs), component.myVideoV2, component.errorConverter).auth("studio", "studio-pass").blockingFirst()
        open(slug = "kids")
        assertTrue(exo.isPlayingAd && exo.duration == 3_000L && shown(player.ad_overlay))
        assertTrue(Host.waitFor(20_000) { !exo.isPlayingAd && playing() && controller.playingChunk!!.url.contains("/kids/") })
        assertTrue(!shown(player.ad_overlay))
    }

    private fun near(expected: Date, actual: Date, toleranceMs: Long = 60_000) =
        assertTrue("$actual is not near $expected", Math.abs(expected.time - actual.time) <= toleranceMs)

    @Test
    fun guideShowsTheDayChosenInTheDatesAndRewindsToAProgramme() {
        val before = Date()
        open()
        val guide = child<ProgramsFragment>()
        // today's guide, with the programme on air selected (on air while the screen opened, when
        // one programme ended meanwhile)
        val onAir = (guide.prv_programs.adapter!!.items.single { it.isSelected } as ProgramRenderItem).program.attributes
        assertTrue(onAir.dateMatchesRange(before) || onAir.dateMatchesRange(Date()))

        // the dates: 3 recorded days, today and a week ahead; the day before the selected one
        guide.rl_selectedDate.performClick()
        val dates = child<DatesFragment>().prv_dates!!
        assertTrue(shown(dates))
        val days = dates.adapter!!.items.map { it as ProgramDateRenderItem }
        assertEquals(11, days.size)
        val dayBefore = days[days.indexOfFirst { it.isSelected } - 1].date
        tap(dates) { it === days[days.indexOfFirst { d -> d.isSelected } - 1] }
        assertTrue(Host.waitFor { guide.prv_programs.adapter!!.items.firstOrNull()?.let { (it as ProgramRenderItem).program.attributes.actualStartTime.isSameDay(dayBefore) } == true })
        assertTrue(shown(guide.prv_programs))

        // a past programme plays from its start
        val programme = (guide.prv_programs.adapter!!.items.first() as ProgramRenderItem).program
        tap(guide.prv_programs) { it is ProgramRenderItem && it.program.id == programme.id }
        assertTrue(Host.waitFor { playing() && !controller.playingChunk!!.live })
        near(programme.attributes.actualStartTime, player.playManager.getCurrentPlayingDate())
        assertEquals(programme.attributes.name, controller.tv_curProgName.text.toString())

        // double taps on the player: one on the left half, then two on the right within the
        // second; each side moves by its own taps
        val view = player.playManager.mvPlayerView
        val moves = ArrayList<String>()
        KBus.subscribe<RewindDoubleTapEvent>(moves) { moves += "${it.fastforward} ${it.tapMultiplier}" }
        val start = SystemClock.uptimeMillis()
        listOf(view.width / 4f, view.width * 3 / 4f, view.width * 3 / 4f).forEachIndexed { n, x ->
            val t = start + n * 200
            for ((action, at) in listOf(ACTION_DOWN to 0, ACTION_UP to 50, ACTION_DOWN to 100, ACTION_UP to 150))
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, x, view.height / 2f, 0))
        }
        Host.idle(1_500)
        KBus.unsubscribe(moves)
        assertEquals(listOf("false 1", "true 2"), moves)
    }

    private fun day(date: Date) = TimeHelper.formatDayMonthWeekDay.format(date)

    /**
     * The calendar's dialog lists the [kept] days ending with today, at the playing day, with hours
     * from 00; it rewinds [back] days (at [hour], if given) to the day its picker shows.
     */
    private fun rewindWithTheCalendar(kept: Int, back: Int, hour: Int? = null) {
        controller.btn_cal.performClick()
        Host.idle(500)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val days = dialog.findViewById<NumberPicker>(R.id.npRewindDialogLeft)!!
        val hours = dialog.findViewById<NumberPicker>(R.id.npRewindDialogCenter)!!
        assertEquals(kept, days.displayedValues.size)
        assertEquals(day(TimeHelper.getServerTime()), days.displayedValues.last())
        assertEquals(day(player.playManager.getCurrentPlayingDate()), days.displayedValues[days.value])
        assertEquals(0, hours.minValue)
        if (back == 0) return dialog.dismiss()
        days.value = days.value - back
        hour?.let { hours.value = it }
        val shown = days.displayedValues[days.value]
        dialog.findViewById<View>(R.id.bRewindDialogRewind)!!.performClick()
        assertTrue(Host.waitFor { playing() && !controller.playingChunk!!.live })
        assertEquals(shown, day(player.playManager.getCurrentPlayingDate()))
        hour?.let { assertEquals(it, player.playManager.getCurrentPlayingDate().hours) }
    }

    @Test
    fun calendarRewindsToTheDayItShowsOnAWeekATwoDayAndAOneDayChannel() {
        // News 24 keeps a week; Sport Plus two days, and it is in Nino's packs; Radio One a day
        Host.pointAppAtServer()
        AuthManager(SafeVault(component.prefs), component.myVideoV2, component.errorConverter).auth("nino", "nino123").blockingFirst()
        open(slug = "news24")
        rewindWithTheCalendar(kept = 7, back = 1)
        rewindWithTheCalendar(kept = 7, back = 5, hour = 0)
        rewindWithTheCalendar(kept = 7, back = 0)
        close()
        opened.clear()
        open(slug = "sport-plus")
        rewindWithTheCalendar(kept = 2, back = 1)
        close()
        opened.clear()
        open(type = "radio", slug = "radio-one")
        rewindWithTheCalendar(kept = 1, back = 0)
    }

    @Test
    fun rewindButtonsThenLiveAndTheMomentShared() {
        RuntimeEnvironment.setQualifiers("land")
        open()
        assertTrue(controller.playingChunk!!.live)
        // live has nothing ahead: next and forward take no taps
        assertTrue(!controller.btn_next.isEnabled && !controller.btn_plus5.isEnabled && !controller.btn_plus1.isEnabled)
        // the more button's sheet: help at least
        controller.btn_more.performClick()
        Host.idle(500)
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("დახმარება"))
        ShadowDialog.getLatestDialog().dismiss()
        near(Date(), player.playManager.getCurrentPlayingDate(), 30_000)

        // five minutes back, within the live chunk
        controller.btn_minus5.performClick()
        assertTrue(Host.waitFor { Math.abs(Date().time - 300_000 - player.playManager.getCurrentPlayingDate().time) < 30_000 })

        // sharing gives the link of that moment
        controller.btn_share.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val moment = player.playManager.getCurrentPlayingDate()
        val link = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(link, link.startsWith("https://www.streamsite.example/tv/first/${TimeHelper.formatTVUrlDate.format(moment)}/"))

        // back to live: a new live chunk
        val rewound = controller.playingChunk
        controller.btn_live.performClick()
        assertTrue(Host.waitFor { playing() && controller.playingChunk !== rewound && controller.playingChunk!!.live })
        near(Date(), player.playManager.getCurrentPlayingDate(), 30_000)
    }

    @Test
    fun historyListsTheProgrammesWatchedRewindsToOneAndIsCleared() {
        // a programme watched five days ago, which First Channel (3 days kept) no longer has
        Completable.fromAction {
            component.tvRewindHistoryDao.insert(TVRewindHistory().apply {
                id = "old"; title = "First Channel"; subTitle = "Morning show"; chanSlug = "first"; type = "tv"
                date = Date(System.currentTimeMillis() - 5 * 86_400_000L)
            })
        }.subscribeOn(Schedulers.io()).blockingAwait()
        open()
        // the programme on air is in the history the controller's button shows
        val onAir = vm.currentProgram.value!!
        controller.btn_history.performClick()
        Host.idle(500)
        val history = child<HistoryFragment>()
        assertTrue(Host.waitFor { history.prv_history.adapter!!.items.isNotEmpty() })
        assertTrue(shown(history.prv_history))
        val entry = (history.prv_history.adapter!!.items.first() as TVRewindHistoryRenderItem).tvRewindHistory
        assertEquals(listOf("First Channel", onAir.attributes.name), listOf(entry.title, entry.subTitle))

        // the server refuses the old one; tapping the first then still plays it from its start
        tap(history.prv_history) { it is TVRewindHistoryRenderItem && it.tvRewindHistory.id == "old" }
        assertTrue(Host.waitFor { !vm.isRewinding })
        controller.btn_history.performClick()
        assertTrue(Host.waitFor { history.prv_history.adapter!!.items.any { it is TVRewindHistoryRenderItem } })
        tap(history.prv_history) { it is TVRewindHistoryRenderItem }
        assertTrue(Host.waitFor { playing() && Math.abs(onAir.attributes.actualStartTime.time - player.playManager.getCurrentPlayingDate().time) < 60_000 })

        // clearing asks first, then empties the list and the app's table
        controller.btn_history.performClick()
        Host.idle(500)
        history.fab_clear.performClick()
        val ask = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(Host.texts(ask.view).contains("გავასუფთავოთ ისტორია?"))
        ask.getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(Host.waitFor { history.prv_history.adapter!!.items.isEmpty() })
        assertTrue(vm.getHistoryItems().subscribeOn(Schedulers.io()).blockingGet().isEmpty())
    }

    private fun results(search: SearchFragment) = search.prvSearch.adapter!!.items.map { (it as SearchItemRenderItem).program }

    @Test
    fun programmeSearchWithItsChannelFilter() {
        open(slug = "news24")
        controller.btn_search.performClick()
        Host.idle(500)
        val search = child<SearchFragment>()
        assertTrue(shown(search.searchView))
        // "midday": 63 programmes, in pages of 20; scrolling lists each once, to the last page
        search.searchView.setText("midday")
        search.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(Host.waitFor { search.prvSearch.adapter!!.items.size == 20 })
        assertTrue(Host.waitFor(20_000) { search.prvSearch.recyclerView.scrollBy(0, 2_000); results(search).size >= 63 })
        Host.idle(1_000)
        assertEquals(63, results(search).size)
        assertEquals(63, results(search).map { it.id }.distinct().size)

        search.searchView.setText("news")
        search.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(Host.waitFor { search.prvSearch.adapter!!.items.size == 20 })
        assertTrue(results(search).all { it.attributes.name.contains("news", true) })
        val total = search.tv_count.text.toString()

        // the filter lists the channels; First Channel alone narrows the results to it
        search.ib_filter.performClick()
        Host.idle(500)
        val filter = child<SearchEpgFilterFragmentDialog>()
        val rows = filter.requireView().findViewById<RecyclerView>(R.id.rv_filter)
        assertTrue(Host.waitFor { rows.childCount > 0 })
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        filter.dismiss()
        assertTrue(Host.waitFor { search.tv_count.text.toString() != total && search.prvSearch.adapter!!.items.isNotEmpty() })
        assertTrue(results(search).all { it.relationships.channel!!.data.attributes.slug == "first" })
        assertEquals(1, search.ll_channelsContainer.childCount)

        // a result switches to its channel and day
        val found = results(search).first()
        tap(search.prvSearch) { it is SearchItemRenderItem && it.program === found }
        assertTrue(playingOn("first"))
        assertTrue(vm.selectedDateItem.value!!.date.isSameDay(found.attributes.actualStartTime))
        assertTrue(!shown(search.view))
    }

    @Test
    fun pictureInPictureKeepsThePlayerAloneUntilAnotherChannelOpens() {
        val first = open()
        controller.pip.performClick()
        assertTrue(first.isInPictureInPictureMode)
        // the system's answer: the small window gets the player alone, without controls
        first.onPictureInPictureModeChanged(true, first.resources.configuration)
        Host.idle(500)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, first.findViewById<View>(R.id.doubleDeckerTop).layoutParams.height)
        controller.show()
        assertTrue(!controller.isVisible())
        assertTrue(exo.playWhenReady)

        // opening another channel ends the one in picture-in-picture
        open(slug = "news24")
        assertTrue(first.isFinishing)
    }
}
