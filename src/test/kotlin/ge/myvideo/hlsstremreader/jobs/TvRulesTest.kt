/*
 * Checks three rules that the TV player's lists rest on, using the app component's TvViewModel and
 * DAO. The dates offered for each channel are read after selectChannel. A programme's state is
 * computed from its ProgramAttrs alone. The rewind history is trimmed when it is read through
 * getHistoryItems. All Room work is subscribed on the io scheduler and blocked on, since Room
 * rejects queries on the main thread by default.
 */
package ge.myvideo.hlsstremreader.jobs

import ge.myvideo.hlsstremreader.Host
import ge.myvideo.hlsstremreader.api.persistance.models.TVRewindHistory
import ge.myvideo.hlsstremreader.api.v2.models.epg.ProgramAttrs
import ge.myvideo.hlsstremreader.api.v2.models.epg.ProgramState
import ge.myvideo.hlsstremreader.core.extensions.addDays
import ge.myvideo.hlsstremreader.core.extensions.isSameDay
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.feature.base.App
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Rules the TV player's lists rest on, through the app's TvViewModel: the dates a channel offers
 * and the length of the rewind history; and a programme's state. (The channel list's allowed &&
 * packAllowed filter is checked where the list shows, in TvJobsTest.)
 */
@RunWith(RobolectricTestRunner::class)
class TvRulesTest {
    private val component get() = (Host.app as App).component

    @Test
    fun datesAreTheRecordedDaysTodayAndAWeekAhead() {
        Host.pointAppAtServer()
        val vm = component.tvViewModel
        vm.updateChannels("tv")
        // Channels load asynchronously after updateChannels, so the loop below needs them present
        // before it can select any channel.
        assertTrue(Host.waitFor { vm.channelRendererItems.value != null })
        val today = TimeHelper.getServerTime()
        // recordingDuration: First Channel 3 days, News 24 a week, Kids one day
        for ((slug, recorded) in listOf("first" to 3, "news24" to 7, "kids" to 1)) {
            vm.selectChannel(vm.channelRendererItems.value!!.first { it.channel.attributes.slug == slug }.channel)
            val dates = vm.dateRenderItems.value!!
            // For first this is 3 + 1 + 7 = 11 dates. The slug is passed as the failure message so
            // that a mismatch names the channel.
            assertEquals(slug, recorded + 1 + 7, dates.size)
            assertTrue(dates.first().date.isSameDay(today.addDays(-recorded)))
            assertTrue(dates.last().date.isSameDay(today.addDays(7)))
            // Exactly one date stays selected after each channel switch.
            assertEquals(1, dates.count { it.isSelected })
        }
    }

    @Test
    fun aProgrammeNotYetStartedIsFutureAlsoWithoutAFinishTime() {
        val now = TimeHelper.getServerTime().time
        // The only dates given are the start, passed twice; every other field except "p" is null,
        // so the state depends on the start time alone.
        fun startingAt(start: Long) = ProgramAttrs(null, null, null, Date(start), null, null, Date(start), "p", null).state
        assertEquals(ProgramState.FUTURE, startingAt(now + 3_600_000))
        // A start an hour ago with no finish time yields LIVE_FOREVER rather than a finished
        // state.
        assertEquals(ProgramState.LIVE_FOREVER, startingAt(now - 3_600_000))
    }

    @Test
    fun historyKeepsTheNewestThirty() {
        val vm = component.tvViewModel
        val dao = component.tvRewindHistoryDao
        // Inserts 35 entries an hour apart with the first 40 hours back, so every date is in the
        // past and the order of the ids matches the order of the dates.
        val start = Date().time - 40 * 3_600_000L
        Completable.fromAction {
            for (i in 0 until 35) dao.insert(TVRewindHistory().apply {
                id = "p$i"
                date = Date(start + i * 3_600_000L)
                type = "tv"
            })
        }.subscribeOn(Schedulers.io()).blockingAwait()

        val kept = vm.getHistoryItems().subscribeOn(Schedulers.io()).blockingGet()
        // The newest come first: p34 down to p5 are the 30 kept, and p0 to p4 are gone.
        assertEquals((34 downTo 5).map { "p$it" }, kept.map { it.id })
        // The table itself holds 30 rows afterwards, so reading the history deletes the overflow
        // rather than just leaving it out of the result.
        assertEquals(30, dao.getAll("tv").subscribeOn(Schedulers.io()).blockingGet()!!.size)
    }
}
