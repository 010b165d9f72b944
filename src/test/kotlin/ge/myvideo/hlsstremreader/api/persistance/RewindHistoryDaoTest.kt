/*
 * Builds a fresh in-memory Room database of DAOManager before each test and closes it afterward,
 * so no row outlives its test. allowMainThreadQueries lets the test thread call the DAO directly.
 * Reads go through getAll, whose result is taken with blockingGet.
 */
package ge.myvideo.hlsstremreader.api.persistance

import android.app.Application

import androidx.room.Room

import ge.myvideo.hlsstremreader.api.persistance.models.TVRewindHistory

import java.util.Date

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The rewind history as TvViewModel keeps it: rows go in, come back per channel type oldest
 * first, and are cleared at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewindHistoryDaoTest {
    private lateinit var daoManager: DAOManager

    @Before
    fun setUp() {
        daoManager = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DAOManager::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun tearDown() {
        daoManager.close()
    }

    /**
     * Every text field is derived from id, so two entries with the same id differ only in date and
     * type.
     */
    private fun entry(id: String, type: String, time: Long) = TVRewindHistory().apply {
        this.id = id
        this.title = "Channel $id"
        this.subTitle = "Program $id"
        this.chanLogo = "https://img.example/$id.png"
        this.chanSlug = "slug$id"
        this.date = Date(time)
        this.programState = 1
        this.type = type
    }

    @Test
    fun insertListByTypeAndDeleteAll() {
        val dao = daoManager.tvRewindHistoryDao()
        dao.insert(entry("1", "tv", 1_000_000L))
        dao.insert(entry("2", "tv", 3_000_000L))
        // The radio row sits between the two tv rows in time, but getAll returns only the rows of
        // the type it is given.
        dao.insert(entry("3", "radio", 2_000_000L))

        val tv = dao.getAll("tv").blockingGet()!!
        assertEquals(listOf("1", "2"), tv.map { it.id })
        // tv[1] is the entry written with time 3_000_000, and each stored field must come back
        // exactly as set.
        val newest = tv[1]
        assertEquals("Program 2", newest.subTitle)
        assertEquals("slug2", newest.chanSlug)
        assertEquals(Date(3_000_000L), newest.date)
        assertEquals(1, newest.programState)
        assertEquals(listOf("3"), dao.getAll("radio").blockingGet()!!.map { it.id })

        // delete matches the stored row even though this entry's date is 0, so the date is not
        // part of the key; the return value counts the deleted rows, here 1.
        assertEquals(1, dao.delete(entry("1", "tv", 0L)))
        assertEquals(listOf("2"), dao.getAll("tv").blockingGet()!!.map { it.id })

        // deleteAll clears both types at once.
        dao.deleteAll()
        assertTrue(dao.getAll("tv").blockingGet()!!.isEmpty())
        assertTrue(dao.getAll("radio").blockingGet()!!.isEmpty())
    }

    @Test
    fun sameProgramTwiceKeepsOneRow() {
        val dao = daoManager.tvRewindHistoryDao()
        // The second insert with the same id leaves one row holding the later date, 5_000_000, so
        // insert replaces the existing row instead of failing or adding a second one.
        dao.insert(entry("1", "tv", 1_000_000L))
        dao.insert(entry("1", "tv", 5_000_000L))
        assertEquals(listOf(Date(5_000_000L)), dao.getAll("tv").blockingGet()!!.map { it.date })
    }
}
