package ge.myvideo.hlsstremreader.feature.tv.ui.fragments

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.exoplayer2.Player

import ge.myvideo.hlsstremreader.Host
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.bus.events.ChunkUpdateEvent
import ge.myvideo.hlsstremreader.api.v2.models.chunk.ChunkData
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.feature.tv.ui.activity.TvActivity
import ge.myvideo.hlsstremreader.feature.tv.ui.activity.TvActivityArgs

import java.util.Date

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

import org.robolectric.RobolectricTestRunner

/**
 * A TV chunk as TvPlayerFragment plays it: TvActivity opened on a channel at a past date asks the
 * API for a chunk, PlayManagerTV prepares its HLS playlist (served by the stand-in server) and
 * gets READY; played to its end, the chunk is followed by the next one, which is requested and
 * played in turn.
 */
@RunWith(RobolectricTestRunner::class)
class TvPlayerChunkTest {

    private val chunks = ArrayList<ChunkData>()
    private val bus = Any()

    @Before
    fun setUp() {
        Host.pointAppAtServer()
        KBus.subscribe<ChunkUpdateEvent>(bus) { event -> event.currentChunk?.let { chunks.add(it) } }
    }

    @After
    fun tearDown() {
        KBus.unsubscribe(bus)
    }

    private fun find(manager: FragmentManager): TvPlayerFragment? = manager.fragments.firstNotNullOfOrNull { f: Fragment ->
        f as? TvPlayerFragment ?: find(f.childFragmentManager)
    }

    @Test
    fun chunkIsPreparedPlaysAndTheNextOneIsRequestedAtItsEnd() {
        // Three hours back: a recorded chunk, with an end
        val rewindDate = Date(System.currentTimeMillis() - 3 * 3600_000L)
        val args = TvActivityArgs("tv", "first", dateString = TimeHelper.formatTVUrlDateComplete.format(rewindDate))
        val activity = Host.launch(Intent(Host.app, TvActivity::class.java).putExtras(args.toBundle())) as TvActivity

        assertTrue("no chunk was requested", Host.waitFor(20_000) { chunks.isNotEmpty() })
        val first = chunks[0].attributes
        assertFalse(first.live)
        assertTrue(first.fileUrl.startsWith(Host.server.baseUrl))
        // From the rewind date, or from the start of the programme then airing
        assertTrue(first.startTs <= rewindDate.time / 1000)

        val player: Player = find(activity.supportFragmentManager)!!.mvPlayerView.player!!
        assertTrue("not READY", Host.waitFor { player.playbackState == Player.STATE_READY })
        assertTrue(player.playWhenReady)
        assertEquals((first.endTs - first.startTs) * 1000, player.duration)

        // Played to its end (the player's clock is the looper's), the chunk is followed by one
        // that goes on from there
        var waited = 0L
        while (chunks.size < 2 && waited < first.endTs - first.startTs + 600) {
            Host.idle(60_000)
            Host.waitFor(50) { false }
            waited += 60
        }
        assertEquals("the next chunk", 2, chunks.size)
        val next = chunks[1].attributes
        assertTrue(next.startTs > first.startTs)
        assertTrue(next.startTs <= first.endTs)
        assertTrue(next.live || next.endTs > first.endTs)
        assertTrue("next not READY", Host.waitFor { player.playbackState == Player.STATE_READY })
        assertTrue(player.playWhenReady)
    }
}
