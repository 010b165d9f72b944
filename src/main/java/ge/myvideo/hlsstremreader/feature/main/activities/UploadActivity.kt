/*
 * Lets the user pick or record a video, fill in its title, privacy and category, and upload it
 * while showing progress. Each onResume either shows the progress state, when a saved
 * UPLOADING_VIDEO flag is set, or runs the login check, then video selection
 * (`prepareVideoForUpload`), then the category fetch. The upload button first calls prepVideo on
 * the API, then hands the returned URL and id to `upload`, which queues the file with
 * UploadService. The service's progress, error and completion callbacks arrive through
 * `uploadReceiver` and switch the layout between its editing and progress states.
 */
package ge.myvideo.hlsstremreader.feature.main.activities

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.widget.Toolbar

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.alexbbb.uploadservice.AbstractUploadServiceReceiver
import com.alexbbb.uploadservice.UploadRequest
import com.alexbbb.uploadservice.UploadService
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.intentfilter.androidpermissions.PermissionManager
import com.john.waveview.WaveView

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2
import ge.myvideo.hlsstremreader.api.v2.AuthManager
import ge.myvideo.hlsstremreader.api.v2.models.video.GetVideoCategoriesResponse
import ge.myvideo.hlsstremreader.api.v2.models.video.PrepareVideoResponse
import ge.myvideo.hlsstremreader.api.v2.models.video.VideoCategory
import ge.myvideo.hlsstremreader.core.misc.RealPathUtil
import ge.myvideo.hlsstremreader.feature.base.auth.AuthActivity
import ge.myvideo.hlsstremreader.feature.base.helpers.SnackBarUtils
import ge.myvideo.hlsstremreader.feature.main.views.NiceSpinner

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * The `AdapterView.OnItemSelectedListener` callbacks at the end of the class are empty, so
 * categories are chosen only through the dialog opened from `niceSpinner`.
 */
class UploadActivity : BaseActivity(), AdapterView.OnItemSelectedListener {
    @Inject lateinit var apiHelperV2: ApiHelperV2
    @Inject lateinit var authManager: AuthManager
    /**
     * Set from the chosen file in `onPathKnown` and sent as the uploaded part's file name in
     * `upload`.
     */
    private var file_name: String? = null
    /**
     * Absolute path of the chosen video, or null until one is picked; `prepareVideoForUpload`
     * shows the source selectors only while it is null.
     */
    var file_path: String? = null
    /**
     * Created per chosen video in `onPathKnown`; the scroll listener hides it so it does not float
     * over scrolled content.
     */
    internal var mediaController: MediaController? = null
    @Inject lateinit var safeVault: SafeVault
    /**
     * True from the start of a category fetch until that fetch fails or prepVideo succeeds;
     * `continuePreping` skips fetching while it is set.
     */
    internal var waitingForPrepResponse: Boolean = false
    /**
     * Holds the prepVideo and category subscriptions so `onDestroy` can cancel them before their
     * callbacks touch views.
     */
    val disposables = CompositeDisposable()

    /**
     * Each view is looked up on first access, so none may be read before `setContentView` in
     * `onCreate`.
     */
    val btn_upload by lazy { findViewById<Button>(R.id.btn_upload) }
    val btn_cancel by lazy { findViewById<Button>(R.id.btn_cancel) }
    val btn_ok by lazy { findViewById<Button>(R.id.btn_ok) }
    val progressBar by lazy { findViewById<ProgressBar>(R.id.progressbar) }
    val container by lazy { findViewById<LinearLayout>(R.id.mainContent) }
    val video_view by lazy { findViewById<VideoView>(R.id.video_view) }
    val videoContainer by lazy { findViewById<FrameLayout>(R.id.videoContainer) }
    val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    val et_title by lazy { findViewById<EditText>(R.id.et_title) }
    val et_desc by lazy { findViewById<EditText>(R.id.et_description) }
    val textProgress by lazy { findViewById<TextView>(R.id.textProgress) }
    val tv_description by lazy { findViewById<TextView>(R.id.tv_description) }
    val tv_title by lazy { findViewById<TextView>(R.id.tv_title) }
    val priv by lazy { findViewById<RadioButton>(R.id.priv) }
    val pub by lazy { findViewById<RadioButton>(R.id.pub) }

    val scrollView by lazy { findViewById<ScrollView>(R.id.scrollView) }
    val step1 by lazy { findViewById<LinearLayout>(R.id.step1) }
    val step2 by lazy { findViewById<LinearLayout>(R.id.step2) }
    val step3 by lazy { findViewById<LinearLayout>(R.id.step3) }
    val step4 by lazy { findViewById<LinearLayout>(R.id.step4) }

    val niceSpinner by lazy { findViewById<NiceSpinner>(R.id.chosen) }
    val waveView by lazy { findViewById<WaveView>(R.id.waveView) }
    val actionSelectors by lazy { findViewById<FrameLayout>(R.id.actionSelector) }
    val tv_cam by lazy { findViewById<TextView>(R.id.tv_cam) }
    val tv_gal by lazy { findViewById<TextView>(R.id.tv_gal) }
    val tv_status by lazy { findViewById<TextView>(R.id.tv_status) }
    val chooseFromGallery by lazy { findViewById<FloatingActionButton>(R.id.chooseFromGallery) }
    val captureCamera by lazy { findViewById<FloatingActionButton>(R.id.captureCamera) }


    /**
     * `MODE` is the intent extra key; its values choose chooser (0), gallery (1) or camera (2)
     * behaviour in `prepareVideoForUpload`.
     */
    companion object {
        private val TAG = "UploadActivity";
        private var MODE = "mode";
        private var MODE_GALLERY = 1
        private var MODE_CAMERA = 2
        private var MODE_CHOOSER = 0
        /**
         * Both request codes are 1, and `onActivityResult` treats every non-login result the same
         * way, so gallery and camera results need not be told apart.
         */
        private var SELECT_VIDEO = 1;
        internal var REQUEST_VIDEO_CAPTURE = 1

        /**
         * Each starter puts a different `MODE` value in the intent; chooser mode is also what
         * `getIntExtra` falls back to when the extra is missing.
         */
        fun startChooserMode(context: Context) {
            val intent = Intent(context, UploadActivity::class.java)
            intent.putExtra(MODE, MODE_CHOOSER)
            context.startActivity(intent)
        }

        fun startGalleryMode(context: Context) {
            val intent = Intent(context, UploadActivity::class.java)
            intent.putExtra(MODE, MODE_GALLERY)
            context.startActivity(intent)
        }

        fun startCameraMode(context: Context) {
            val intent = Intent(context, UploadActivity::class.java)
            intent.putExtra(MODE, MODE_CAMERA)
            context.startActivity(intent)
        }
    }



    /**
     * Filled by `continuePreping`; dialog indexes map straight onto this list.
     */
    val categories = ArrayList<VideoCategory>()
    /**
     * Category id sent to prepVideo and as the "cats" upload parameter; the dialog replaces it
     * with the chosen category's id.
     */
    internal var selectedCategory: Int = 13

    /**
     * Registered in `onResume` and unregistered in `onPause`, so callbacks update the views only
     * while the screen is in the foreground.
     */
    private val uploadReceiver = object : AbstractUploadServiceReceiver() {
        override fun onProgress(uploadId: String, progress: Int) {
            if (Timber.treeCount()>0) Timber.d(  "The progress of the upload with ID " + uploadId + " is: " + progress)
            // The progress value goes to both the wave view and the percent label, e.g. 42 shows
            // as "42%".
            waveView.setProgress(progress)
            tv_status.text="ვიდეო იტვირთება"
            tv_status.visibility=View.VISIBLE
            textProgress.text=progress.toString()+"%"
        }
        override fun onError(uploadId: String, exception: Exception) {
            if (Timber.treeCount()>0) Timber.e( exception, "Error in upload with ID: " + uploadId + " " + exception.localizedMessage)
            // Clearing the flag lets the next resume run the normal login and picking path instead
            // of the progress state, and `showEditors` lets the user retry.
            safeVault.saveValueForKey(SafeVault.UPLOADING_VIDEO, false)
            showEditors()
            showSnack(exception.localizedMessage ?: "")
            tv_status.visibility=View.VISIBLE
        }
        // Reads a numeric code from the server's JSON body and shows the matching message, then
        // replaces Cancel with OK because the upload is over.
        override fun onCompleted(uploadId: String, serverResponseCode: Int, serverResponseMessage: String) {
            if (Timber.treeCount()>0) Timber.d( "Upload with ID " + uploadId + " has been completed with HTTP "
                    + serverResponseCode + ". Response from server: " + serverResponseMessage)
            try{
                val explanation = JSONObject(serverResponseMessage)
                // `optInt` returns 0 when the key is missing; 0 and any code outside the `when`
                // leave `note` empty, so the status line is blank.
                val error=explanation.optInt(getString(R.string.err_code))
                var note=""
                when(error){
                    10->note="ვიდეო წარმატებით აიტვირთა"
                    3->note="ეს ვიდეო უკვე ატვირთულია"
                    2->note="ვიდეო ფაილის ფორმატი არ არის მისაღები"
                    1->note="ვიდეო ფაილის ზომა აღეჭარბება დაშვებულ ზომას"
                    4->note="ვიდეო დაბლოკილია"
                    5->note="ამოუცნობი შეცდომა"
                }
                // If the body is not valid JSON, this and the button swap are skipped and the
                // screen keeps its progress state.
                tv_status.setText(note)
                tv_status.visibility=View.VISIBLE
                btn_cancel.visibility=View.GONE
                btn_ok.visibility=View.VISIBLE
            }
            catch (exception: JSONException){ exception.printStackTrace()}
        }
    }

    /**
     * Privacy value sent to prepVideo; the two radio listeners below set it to "private" or
     * "public".
     */
    var videoMode="public"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload)

        chooseFromGallery.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                chooseFromGallery()
            }
        })
        captureCamera.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                captureCamera()
            }
        })
        // Any scroll hides the media controller, which would otherwise stay where it was shown.
        scrollView.viewTreeObserver.addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                if (mediaController!=null)mediaController?.hide()
            }
        });
        // Only the newly checked button writes `videoMode`, so the value follows whichever radio
        // is checked.
        priv.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) videoMode="private"
            }
        })
        // Clears the upload flag before stopping the service and closing, so a later launch does
        // not reopen in the progress state.
        btn_cancel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                safeVault.saveValueForKey(SafeVault.UPLOADING_VIDEO, false)
                UploadService.stopCurrentUpload();
                finish()
            }
        })
        // Shown only after completion; it clears the flag so the next launch starts from video
        // selection.
        btn_ok.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                safeVault.saveValueForKey(SafeVault.UPLOADING_VIDEO, false)
                finish()
            }
        })
        pub.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) videoMode="public"
            }
        })

        niceSpinner.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                showCategoryChooserDialog()
            }
        })

        toolbar.setNavigationIcon(R.drawable.ic_round_arrow_back_light_grey)
        setTitle(R.string.upload)
        setSupportActionBar(toolbar)

        // Validation goes in order: an empty title puts an error on the field, the sentinel
        // category -99 reopens the dialog, and only otherwise is prepVideo called.
        btn_upload.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                video_view.pause()
                val title = et_title.text.toString()
                val description = et_desc.text.toString()

                if (title.length == 0) {
                    et_title.error = getString(R.string.must_not_be_empty)
                    et_title.requestFocus()
                } else if (selectedCategory == -99) {
                    showCategoryChooserDialog()
                } else {
                    // Runs on the IO scheduler and delivers its result on the main thread, because
                    // the callbacks touch views.
                    val observable = apiHelperV2.prepVideo(title, videoMode, selectedCategory).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    disposables.add(observable.subscribe(object : Consumer<PrepareVideoResponse> {
                        override fun accept(response: PrepareVideoResponse) {
                            if (Timber.treeCount()>0) Timber.d(  "prepVideo response " + response)
                            waitingForPrepResponse = false
                            // The prepVideo response supplies both the upload URL and the video
                            // id, which also becomes the upload id.
                            upload(this@UploadActivity, file_path, response.data.attributes.uploadUrl, response.data.id)
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(throwable: Throwable) {
                            if (Timber.treeCount()>0) Timber.e( throwable, "prepVideo dashboardError")
                            showSnack(throwable.localizedMessage ?: "")
                        }
                    }))
                }
            }
        })
    }

    /**
     * Switches to the progress state: all form steps and the upload button are hidden, and Cancel
     * is shown. `showEditors` reverses exactly these views.
     */
    private fun hideEditors() {
        step1.visibility = View.GONE
        step2.visibility = View.GONE
        step3.visibility = View.GONE
        step4.visibility = View.GONE
        btn_upload.visibility = View.GONE
        btn_cancel.visibility = View.VISIBLE
    }


    /**
     * A login result comes back in `onActivityResult` with request code 3520; if it is not
     * RESULT_OK the activity closes. Otherwise the following onResume calls this again.
     */
    private fun manageUserLogin(mode: Int) {
        if (Timber.treeCount()>0) Timber.d(  "manageUserLogin mode: " + mode)
        if (authManager.isUserLoggedIn) prepareVideoForUpload(this.videoMode, mode)
        else
            startActivityForResult(Intent(this@UploadActivity, AuthActivity::class.java), 3520)
    }

    /**
     * Picking an item stores that category's id, shows its name, reveals the upload button and
     * scrolls to it; the list is built from `categories` at call time.
     */
    fun showCategoryChooserDialog() {
        MaterialDialog(this)
                .title(R.string.uploader_choose_category)
                .listItemsSingleChoice(items=categories.map{it.attributes.name},initialSelection = 11,selection = { _, index, _ ->
                    selectedCategory = categories[index].id.toInt()
                    niceSpinner.text=categories[index].attributes.name
                    btn_upload.visibility=View.VISIBLE
                    scrollDown()
                }
                )
                .positiveButton(R.string.select)
                .show()
    }

    /**
     * mode is the privacy string passed on to continuePreping; launchMode is the launch mode from the
     * intent extra.
     */
    private fun prepareVideoForUpload(mode: String, launchMode: Int) {
        // Chooser mode handles a video shared into the app. Without a usable shared file, it shows
        // the camera and gallery selectors.
        if (launchMode == MODE_CHOOSER) {
            val receivingIntent = intent
            // ACTION_VIEW carries the video URI in `data`, which `RealPathUtil` turns into a file
            // path; a null result leaves the screen unchanged.
            if (Intent.ACTION_VIEW == receivingIntent.action) {
                val filePath = getPath(receivingIntent.data)
                if (filePath != null) {
                    if (Timber.treeCount()>0) Timber.d(  "REAL PATH " + filePath)
                    onPathKnown(filePath)
                    if (Timber.treeCount()>0) Timber.d(  "Recieved as ACTION_VIEW path = " + filePath)
                }
            } else {
                val receivingBundle = receivingIntent.extras
                // ACTION_SEND carries a content URI in EXTRA_STREAM; the file path is read from
                // the MediaStore DATA column of the first row.
                if (Intent.ACTION_SEND == receivingIntent.action && receivingBundle != null) {
                    if (receivingBundle.containsKey(Intent.EXTRA_STREAM)) {
                        val fileUri = receivingBundle.getParcelable<Uri>(Intent.EXTRA_STREAM)
                        if (fileUri != null && fileUri.scheme == ContentResolver.SCHEME_CONTENT) {
                            val fileMime = receivingIntent.type
                            val cursor: Cursor? = contentResolver.query(fileUri, null, null, null, null)
                            if (cursor != null) {
                                try {
                                    val column = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                                    // A missing column or empty cursor gives null, and
                                    // `onPathKnown(null)` closes the activity.
                                    val fileName = if (cursor.moveToFirst() && column >= 0) cursor.getString(column) else null
                                    onPathKnown(fileName);
                                    if (Timber.treeCount()>0) Timber.d(  "Recieved as ACTION_SEND filePath = " + fileName)
                                } finally {
                                    cursor.close()
                                }
                            }
                        }
                    }
                    // A share intent returns here whether or not a path was found, so the source
                    // selectors are never shown for it.
                    continuePreping(mode)
                    return
                }
                if (Timber.treeCount()>0) Timber.d(  "show actionSelectors")
                // Skipped once a file is chosen, so returning from the picker or camera does not
                // show the selectors again.
                if(file_path==null)
                actionSelectors.visibility = View.VISIBLE
            }
        } else {
            // Camera and gallery modes launch their picker straight away; its result arrives in
            // `onActivityResult`.
            if (launchMode == MODE_CAMERA) {
                captureCamera()
            } else if (launchMode == MODE_GALLERY) {
                chooseFromGallery()
            }
            // Rewriting the extra means the onResume that follows the picker result runs chooser
            // mode and does not launch the picker again.
            intent.putExtra(MODE, MODE_CHOOSER)
        }
        continuePreping(mode)
    }
    private fun scrollDown(){
        scrollView.fullScroll(ScrollView.FOCUS_DOWN)
    }
    private fun getPath(uri: Uri?): String? {
        return RealPathUtil.getRealPath(this, uri)
    }

    /**
     * Shows the form and starts playing the chosen video; the stored path and name are what
     * `upload` later sends.
     */
    private fun onPathKnown(realPath: String?) {
        actionSelectors.visibility = View.GONE
        if (Timber.treeCount()>0) Timber.d(  "hide actionSelectors")
        scrollView.visibility = View.VISIBLE
        container.visibility = View.VISIBLE
        // A video whose path cannot be resolved closes the screen instead of leaving an empty
        // form.
        if (realPath == null) {
            if (Timber.treeCount()>0) Timber.e( "selected video path = null!")
            finish()
        } else {
            val file = File(realPath)
            file_path = file.absolutePath
            file_name = file.name

            adjustPlayerHeight()

            // The controller is created before `setVideoPath`, and playback starts in `onPrepared`
            // once the player has loaded the file.
            mediaController = MediaController(this, false)
            video_view.setMediaController(mediaController)
            video_view.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(mediaPlayer: MediaPlayer) {
                    video_view.start()
                }
            })
            video_view.setVideoPath(file_path)
            mediaController?.show()
        }
    }

    /**
     * Goes through the same permission check as the gallery, with `isGallery` false.
     */
    fun captureCamera() {
        checkPermission(false)
    }

    /**
     * Both sources ask for WRITE_EXTERNAL_STORAGE first. The gallery opens an ACTION_PICK chooser
     * limited to video; the camera opens ACTION_VIDEO_CAPTURE.
     */
    private fun checkPermission(isGallery: Boolean) {
        val permissionManager = PermissionManager.getInstance(this)
        permissionManager.checkPermissions(setOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                object : PermissionManager.PermissionRequestListener {
                    override fun onPermissionGranted() {
                        if (isGallery) {
                            val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                            intent.type = "video/*"
                            startActivityForResult(Intent.createChooser(intent, getString(R.string.uploader_choose_file)), SELECT_VIDEO)
                        } else {
                            val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                            // With no app to handle video capture, nothing is launched and the
                            // user gets no message.
                            if (takeVideoIntent.resolveActivity(packageManager) != null) {
                                startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE)
                            }
                        }
                    }

                    override fun onPermissionDenied() {
                        Toast.makeText(this@UploadActivity, "Please allow permission to read file", Toast.LENGTH_SHORT).show()
                    }
                })
    }


    /**
     * Same permission path as `captureCamera`, with `isGallery` true.
     */
    fun chooseFromGallery() {
        if (Timber.treeCount()>0) Timber.d(  "Recieved nothing")
        checkPermission(true)
    }

    /**
     * Loads the categories for the dialog. `mode` is used only in the log line.
     */
    private fun continuePreping(mode: String?) {
        if (Timber.treeCount()>0) Timber.d(  "continuePreping() called with: aPublic = [" + mode + "]")
        // This flag blocks a second category fetch until a prepVideo success or a failed fetch clears it.
        if (!waitingForPrepResponse) {
            waitingForPrepResponse = true
            val observable = apiHelperV2.getVideoCategories().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            disposables.add(observable.subscribe(object : Consumer<GetVideoCategoriesResponse> {
                override fun accept(response: GetVideoCategoriesResponse) {
                    // Inserts at the front of the list, so dialog index i matches
                    // `response.data[i]`.
                    categories.addAll(0, response.data)
                    // Reads index 11, the same index the dialog preselects, so the response must
                    // hold at least twelve categories.
                    niceSpinner.text=categories[11].attributes.name
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    if (Timber.treeCount()>0) Timber.e( throwable, "getVideoCategories error")
                    waitingForPrepResponse = false
                    showSnack(throwable.localizedMessage ?: "")
                }
            }))
        }
    }

    /**
     * Sizes the video container to the full screen width and a height of width/1.8, floored.
     */
    private fun adjustPlayerHeight() {
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val screenHeight = dm.heightPixels
        val screenWidth = dm.widthPixels
        // For example, a 1080-pixel-wide screen gives floor(600.0) = 600 pixels.
        val newHeight = Math.floor((screenWidth / 1.8f).toDouble()).toInt()
        if (Timber.treeCount()>0) Timber.d(  "newHeight = " + newHeight)
        val params = LinearLayout.LayoutParams(screenWidth, newHeight)
        videoContainer.layoutParams = params
    }

    /**
     * The toolbar's back arrow closes the screen; the item still goes on to the superclass
     * handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs before the following onResume. Request code 3520 is the login screen; any other code is
     * a picker or camera result whose URI is resolved to a path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode==3520){
            if(resultCode!=Activity.RESULT_OK){
                finish()
            }
        }else
            if (data != null) {
                if (Timber.treeCount()>0) Timber.d(  "GET_DATA " + data.data)
                if (Timber.treeCount()>0) Timber.d(  "GET_DATA_REAL_PATH " + getPath(data.data))
                onPathKnown(getPath(data.data));
            }
    }

    /**
     * Required by the interface; both callbacks do nothing.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {

    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }

    /**
     * Progress events that arrive while paused are not applied to the views.
     */
    override fun onPause() {
        super.onPause()
        uploadReceiver.unregister(this);
    }

    /**
     * Disposing before `super.onDestroy` stops pending API callbacks from reaching views being
     * torn down.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * The receiver is registered before any branch, so an upload already running reports progress
     * as soon as the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        uploadReceiver.register(this);
        val intent = intent
        // A missing extra counts as chooser mode.
        val video_mode = intent.getIntExtra(MODE, MODE_CHOOSER)
        // UPLOADING_VIDEO is set only after UploadService accepts a request and is cleared by OK,
        // cancel or an upload error. While it is set, every resume skips login and picking and shows the
        // progress state. This is what a tap on the upload notification sees.
        if(safeVault.getSavedValueForKeyBoolean(SafeVault.UPLOADING_VIDEO,false))
        hideEditors()
        else
            manageUserLogin(video_mode)
    }

    /**
     * Shows the message in a snackbar and also on the status line after the error prefix; an empty
     * message leaves just the prefix.
     */
    private fun showSnack(date: String) {
        SnackBarUtils.showSnackE(container, date)
        tv_status.text=getString(R.string.error_text)+" "+date
    }

    private fun scrollUp() {
        scrollView.fullScroll(ScrollView.FOCUS_UP)
    }

    /**
     * Switches the screen to the progress state, builds a multipart request carrying the file and
     * the category, and queues it with UploadService.
     */
    fun upload(context: Context, filePath: String?, uploadURL: String?, videoID: Int) {
        hideEditors()
        val request = UploadRequest(context, videoID.toString(), uploadURL)
        if (Timber.treeCount()>0) Timber.d(  "file_name = " + file_name)
        // The file goes out under the form field "Filedata" with type video/mp4, whatever the
        // file's real format.
        request.addFileToUpload(filePath, "Filedata", file_name, "video/mp4")
        request.addParameter("cats", selectedCategory.toString())

        request.setNotificationConfig(R.drawable.ic_push_icon,
                getString(R.string.uploader_title),
                getString(R.string.uploader_inprocess),
                getString(R.string.uploader_success),
                getString(R.string.uploader_error),
                false)
        request.setCustomUserAgent("MvUploader/2.0")
        // Tapping the notification reopens this screen, and the saved flag then makes `onResume`
        // show the progress state.
        request.setNotificationClickIntent(Intent(context, UploadActivity::class.java))
        request.setMaxRetries(2)
        // The flag is saved only after `startUpload` returns. If it throws, the form comes back
        // and the flag keeps its earlier value.
        try {
            UploadService.startUpload(request)
            safeVault.saveValueForKey(SafeVault.UPLOADING_VIDEO, true)}
        catch (exc: Exception) {
            Log.e("AndroidUploadService", exc.localizedMessage, exc)
            showEditors()
            showSnack(exc.localizedMessage ?: "")
        }
    }

    /**
     * Back to the editing state: all form steps and the upload button are visible, and Cancel is
     * hidden.
     */
    fun showEditors() {
        step1.visibility = View.VISIBLE
        step2.visibility = View.VISIBLE
        step3.visibility = View.VISIBLE
        step4.visibility = View.VISIBLE
        btn_upload.visibility = View.VISIBLE
        btn_cancel.visibility = View.GONE
    }

}
