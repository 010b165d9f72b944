package ge.myvideo.hlsstremreader.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.alexbbb.uploadservice.UploadService
import ge.myvideo.hlsstremreader.Host
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.feature.main.activities.MainActivity
import ge.myvideo.hlsstremreader.feature.main.activities.UploadActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.io.File

/**
 * Upload, from the main menu's upload item through picking a file, the server's prepared upload and
 * UploadService's multipart POST to the stand-in, to the answer the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class UploadJobsTest {

    private lateinit var main: MainActivity

    private fun signIn() {
        Host.pointAppAtServer()
        main = Host.launch(Intent(Host.app, MainActivity::class.java)) as MainActivity
        assertTrue(Host.waitFor { main.authManager.currentUser != null })
        main.authManager.auth("tamar", "tamar2020").blockingFirst()
        main.authManager.getAuthedUser().blockingFirst()
        shadowOf(Host.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun file(name: String, bytes: ByteArray): File =
        File(Host.app.cacheDir, name).apply { writeBytes(bytes) }

    /** Upload [file] under [title] as a user does; returns the status the screen ends with. */
    private fun upload(file: File, title: String): String {
        main.onOptionsItemSelected(RoboMenuItem(R.id.uploadActivity))
        val screen = Host.next(main) as UploadActivity
        assertTrue(Host.waitFor { screen.categories.size == 12 })
        assertEquals(View.VISIBLE, screen.actionSelectors.visibility)
        screen.chooseFromGallery.performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        screen.et_title.setText(title)
        // the default category (Other) kept: the button is there once the file is known
        assertTrue(screen.btn_upload.isShown)
        screen.btn_upload.performClick()
        var started: Intent? = null
        assertTrue(Host.waitFor {
            shadowOf(Host.app).nextStartedService?.takeIf { it.component?.className == UploadService::class.java.name }?.also { started = it } != null
        })
        // Android would now create the service and hand it the intent
        Robolectric.buildService(UploadService::class.java, started).create().startCommand(0, 1)
        assertTrue(Host.waitFor { screen.btn_ok.visibility == View.VISIBLE })
        assertEquals("100%", screen.textProgress.text.toString())
        val status = screen.tv_status.text.toString()
        screen.btn_ok.performClick()
        assertTrue(screen.isFinishing)
        assertTrue(!screen.safeVault.getSavedValueForKeyBoolean(SafeVault.UPLOADING_VIDEO, true))
        return status
    }

    @Test
    fun uploadAVideo() {
        signIn()
        assertEquals("ვიდეო წარმატებით აიტვირთა", upload(file("lesson.mp4", ByteArray(300_000) { it.toByte() }), "Piano lesson"))
        // the server keeps it: it is found among the public videos
        val found = main.apiHelperV2.searchVideo("Piano lesson", 20, 0).blockingFirst()
        assertEquals(listOf("Piano lesson"), found.data.map { it.attributes.title })
    }

    /** The server's err_code, as the screen words it. */
    @Test
    fun uploadResultCodes() {
        signIn()
        val video = ByteArray(2_000) { (it * 7).toByte() }
        for ((upload, text) in listOf(
                Triple("a.mp4", video, "Walk") to "ვიდეო წარმატებით აიტვირთა",
                Triple("b.mp4", video, "Walk again") to "ეს ვიდეო უკვე ატვირთულია",
                Triple("c.txt", ByteArray(2_000), "Notes") to "ვიდეო ფაილის ფორმატი არ არის მისაღები",
                Triple("d.mp4", ByteArray(5_000_001), "Long walk") to "ვიდეო ფაილის ზომა აღეჭარბება დაშვებულ ზომას",
                Triple("e.mp4", ByteArray(2_000) { 1 }, "forbidden walk") to "ვიდეო დაბლოკილია",
                Triple("f.mp4", ByteArray(0), "Empty") to "ამოუცნობი შეცდომა")) {
            assertEquals(text, upload(file(upload.first, upload.second), upload.third))
        }
    }
}