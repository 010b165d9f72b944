/*
 * Starts one local API server for the whole class and points the app at it before each test.
 * ApiHelperV2 and AuthManager are then taken out of the app's Dagger component by reflection. The
 * tests call through them and block with blockingFirst, covering password sign-in and its error
 * body, the channel list, a day's guide and live or past HLS chunks, and paged programme search.
 * Responses are checked against the data that server serves.
 */
package ge.myvideo.hlsstremreader.api.v2

import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.di.ApplicationComponent
import ge.myvideo.hlsstremreader.feature.base.App

import java.util.Date

import okhttp3.Request

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import retrofit2.HttpException

import standin.server.ServerSetting
import standin.server.StandInServer

/**
 * The app's ApiHelperV2 and AuthManager, as the app's Dagger component builds them, against the
 * stand-in API server.
 */
@RunWith(RobolectricTestRunner::class)
class ApiHelperV2Test {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    private lateinit var component: ApplicationComponent
    private lateinit var apiHelperV2: ApiHelperV2
    private lateinit var authManager: AuthManager

    /**
     * A singleton of the app's Dagger component that it does not expose, read from the provider
     * field of the generated component.
     */
    private inline fun <reified T> provided(field: String): T {
        // The field name must match the one Dagger generated, or getDeclaredField throws
        // NoSuchFieldException; isAccessible opens the private field so the provider can be read.
        val provider = component.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(component) as javax.inject.Provider<*>
        return provider.get() as T
    }

    @Before
    fun buildComponent() {
        // The cast only succeeds when Robolectric's application is the app's App class or a
        // subclass of it.
        val app = RuntimeEnvironment.getApplication() as App
        // The app is pointed at the server before the component and its helpers are read.
        ServerSetting.pointAppAt(app, server)
        component = app.component
        apiHelperV2 = provided("provideApiHelperV2Provider")
        authManager = provided("provideAuthManagerProvider")
    }

    @Test
    fun signInWithPasswordThenReadTheAuthedUser() {
        // Password sign-in must return a non-empty access token and leave the user no longer a
        // guest.
        val token = authManager.auth("nino", "nino123").blockingFirst()
        assertTrue(token.access_token!!.isNotEmpty())
        assertFalse(authManager.isUserGuest)

        val user = authManager.getAuthedUser().blockingFirst()
        // The server's user nino has id 1, and AuthManager keeps the same user as currentUser.
        assertEquals(1, user.data.id)
        assertEquals("nino", user.data.attributes!!.username)
        assertEquals("nino", authManager.currentUser!!.attributes!!.username)
        assertTrue(authManager.isUserLoggedIn)
    }

    @Test
    fun wrongPasswordGivesItsMessage() {
        // The try evaluates to null if sign-in succeeds and to the exception if it fails, so the
        // null check below tells the two apart.
        val error = try {
            authManager.auth("nino", "not-her-password").blockingFirst()
            null
        } catch (e: HttpException) {
            e
        }
        assertNotNull("a wrong password must fail", error)
        assertEquals(400, error!!.code())
        // As AuthActivity.handleAuth reads it
        val apiError = component.errorConverter
                .convert(error.response()!!.errorBody()!!)!!
        // The message comes from the error body of the 400 response, and the failed sign-in leaves
        // nobody logged in.
        assertEquals("The user name or the password is wrong", apiError.message)
        assertFalse(authManager.isUserLoggedIn)
    }

    @Test
    fun channelsGuideAndChunkOfAChannel() {
        // No token yet: the 401 makes handleReauth take a guest token and call again
        val channels = apiHelperV2.getChannels("tv").blockingFirst().data
        // The guest token taken during the call leaves the user a guest afterward.
        assertTrue(authManager.isUserGuest)
        assertEquals(listOf("first", "news24", "sport-plus", "kids", "cinema", "abroad"), channels.map { it.attributes.slug })
        // Of the six channels, three are both allowed and in an allowed pack for a guest.
        assertEquals(listOf("first", "news24", "cinema"),
                channels.filter { it.attributes.allowed && it.attributes.packAllowed }.map { it.attributes.slug })
        val first = channels.first()
        // recordingDuration is in seconds: three days is 3 × 86400 = 259200.
        assertEquals(3 * 86400L, first.attributes.recordingDuration)
        assertNotNull(first.relationships.currentProgram)

        val today = TimeHelper.formatTVUrlDate.format(Date())
        val guide = apiHelperV2.getEpg(first.id, today, shift = "enabled").blockingFirst().data
        // With shift enabled, today's guide has 11 programmes starting at 06:00:00.
        assertEquals(11, guide.size)
        assertEquals("$today 06:00:00", TimeHelper.formatTVUrlDateComplete.format(guide.first().attributes.actualStartTime))
        // zipWithNext pairs neighbouring programmes, so any gap or overlap between a finish time
        // and the next start fails.
        guide.zipWithNext().forEach { (a, b) -> assertEquals(a.attributes.getFinishTime(), b.attributes.actualStartTime) }

        val live = apiHelperV2.getChunk(first.attributes.slug, false, null, null).blockingFirst().data.attributes
        assertTrue(live.live)
        // A live chunk has no end: endTs is 0 and its playlist lacks EXT-X-ENDLIST, which in HLS
        // means the playlist keeps growing.
        assertEquals(0L, live.endTs)
        val livePlaylist = fetch(live.file)
        assertTrue(livePlaylist.startsWith("#EXTM3U"))
        assertFalse(livePlaylist.contains("#EXT-X-ENDLIST"))

        // Five hours back: 5 × 3,600,000 ms = 18,000,000 ms before now.
        val at = Date(System.currentTimeMillis() - 5 * 3600_000L)
        val past = apiHelperV2.getChunk(first.attributes.slug, true, TimeHelper.formatTVUrlDateComplete.format(at), null)
                .blockingFirst().data.attributes
        assertFalse(past.live)
        // startTs is the chunk's start in seconds and seek is the offset into it, so their sum is
        // the requested moment; a chunk starting at 1000 with seek 200 lands at 1200.
        assertEquals(at.time / 1000, past.startTs + past.seek)
        assertTrue(past.endTs > at.time / 1000)
        val pastPlaylist = fetch(past.file)
        assertTrue(pastPlaylist.contains("#EXT-X-ENDLIST"))
        // Segment lines are relative URIs, so the first .ts line is resolved against the directory
        // of the playlist URL.
        val segment = pastPlaylist.lines().first { it.endsWith(".ts") }
        assertTrue(fetchBytes(past.file.substringBeforeLast('/') + "/" + segment).isNotEmpty())

        // A guest has no sport pack
        val refused = try { apiHelperV2.getChunk("sport-plus", false, null, null).blockingFirst(); null } catch (e: HttpException) { e }
        assertEquals(403, refused?.code())
    }

    @Test
    fun programmeSearchPages() {
        // Pages of 20 are read by stepping the offset by 20 until it reaches total; a total of 45
        // gives pages at offsets 0, 20 and 40.
        val first = apiHelperV2.searchEpg("news", listOf("2"), 20, 0).blockingFirst()
        val total = first.meta.pagination.total
        assertTrue("enough to page", total > 20)
        assertEquals(20, first.data.size)
        val all = ArrayList(first.data)
        var offset = 20
        while (offset < total) {
            val page = apiHelperV2.searchEpg("news", listOf("2"), 20, offset).blockingFirst()
            // Every page must report the same total as the first one.
            assertEquals(total, page.meta.pagination.total)
            all.addAll(page.data)
            offset += 20
        }
        assertEquals(total, all.size)
        // The count of distinct ids must equal the count of rows, so no programme repeats across
        // pages.
        assertEquals(total, all.map { it.id }.toSet().size)
        assertTrue(all.all { it.attributes.name.contains("news", true) && it.relationships.channel!!.data.id == "2" })
        // An offset equal to total lies past the end and must give an empty page.
        assertTrue(apiHelperV2.searchEpg("news", listOf("2"), 20, total).blockingFirst().data.isEmpty())
    }

    /**
     * Uses the component's own OkHttpClient, and use closes the response after the body is read.
     */
    private fun fetchBytes(url: String): ByteArray =
            component.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use {
                assertEquals(200, it.code())
                it.body()!!.bytes()
            }

    /**
     * Kotlin's String(ByteArray) decodes as UTF-8.
     */
    private fun fetch(url: String) = String(fetchBytes(url))
}
