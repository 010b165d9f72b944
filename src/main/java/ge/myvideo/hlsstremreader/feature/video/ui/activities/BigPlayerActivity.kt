/*
 * Hosts a full-screen player fragment and hands the playback state back to the screen that
 * launched it. constructIntent packs the order, the selected video, the full list, the playback
 * info and the HD flag into extras. onBackPressed writes the fragment's current values under the
 * same keys and sets them as the activity result. On creation it subscribes to picture-in-picture
 * events on KBus and keeps the disposable in KBus's map keyed by this activity; onDestroy calls
 * KBus.unsubscribe(this). Picture-in-picture changes are passed to the fragment and then posted on
 * the bus as ENTER_PIP or EXIT_PIP events.
 */
package ge.myvideo.hlsstremreader.feature.video.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoItem
import ge.myvideo.hlsstremreader.feature.main.activities.BaseActivity
import ge.myvideo.hlsstremreader.feature.tv.bus.PIPEventSource
import ge.myvideo.hlsstremreader.feature.tv.bus.PictureInPictureChangeEvent
import ge.myvideo.hlsstremreader.feature.video.ui.fragments.BigPlayerFragment
import im.ene.toro.media.PlaybackInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.parceler.Parcels
import timber.log.Timber

class BigPlayerActivity : BaseActivity() {


    lateinit var fragment_big_player: BigPlayerFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_big_player)
        // The layout must hold a BigPlayerFragment under this id, or the cast throws; every later
        // callback reads this lateinit field.
        fragment_big_player = supportFragmentManager.findFragmentById(R.id.fragment_big_player) as BigPlayerFragment

        Timber.d("WIRING ${javaClass.simpleName} subscribed for ${PictureInPictureChangeEvent::class.java.simpleName}")
        // The handlers only log, so this subscription just traces the events this activity posts
        // itself in onPictureInPictureModeChanged.
        val disposable = KBus._publishSubject.ofType(PictureInPictureChangeEvent::class.java).subscribe(
            Consumer { event ->
                Timber.d("PIPEVENT %s", event)
            },
            Consumer { error ->
                Timber.e(error, "doOnError %s", this)
            })
        // Keep the subscription per subscriber so that unsubscribe() can dispose it
        var disposables = KBus._disposables[this]
        // An existing composite is reused, so several subscriptions from one activity sit in one
        // container that KBus.unsubscribe can dispose together.
        if (disposables == null) {
            disposables = CompositeDisposable()
            KBus._disposables[this] = disposables
        }
        disposables.add(disposable)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the composite stored under this activity; without this call the map entry would
        // keep the destroyed activity reachable.
        KBus.unsubscribe(this)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration?) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // The fragment is told first, so it adjusts before bus listeners receive the event.
        fragment_big_player.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            KBus.post(PictureInPictureChangeEvent(PIPEventSource.ENTER_PIP))
        } else {
            KBus.post(PictureInPictureChangeEvent(PIPEventSource.EXIT_PIP))
        }
        Timber.d("isInPictureInPictureMode = [$isInPictureInPictureMode], newConfig = [$newConfig]")
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        var playerView = fragment_big_player.playerView

        var infinite = -1

        // Each interaction flips the timeout: 5000 becomes -1, so the controller stays shown, and
        // the next touch sets it back to 5000 ms.
        if (playerView.controllerShowTimeoutMs == infinite) {
            Timber.d("onUserInteraction prolonged")
            playerView.controllerShowTimeoutMs = 5000
        } else {
            Timber.d("onUserInteraction indef")
            playerView.controllerShowTimeoutMs = infinite
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val newOrientation = newConfig.orientation
    }

    override fun onBackPressed() {
        val data = Intent()
        val videoOrder: Int = fragment_big_player.videoOrder
        data.putExtra(ARG_KEY_VIDEO_ORDER, videoOrder)
        val videoItem = fragment_big_player.videoItem
        Timber.d("BGPL pack video $videoItem")
        data.putExtra(ARG_KEY_VIDEO_ITEM, Parcels.wrap(videoItem))
        // The playback info extra is added only when playerHelper is non-null; otherwise it is
        // absent and the caller must cope without it.
        fragment_big_player.playerHelper?.let {
            data.putExtra(ARG_KEY_INIT_INFO, it.playbackInfo)
        } ?: Timber.e("BGPL pack playerHelper is null")
        data.putExtra(ARG_KEY_HD, fragment_big_player.playingHD)
        // The result is set before super.onBackPressed finishes the activity, so it reaches the
        // caller.
        setResult(Activity.RESULT_OK, data)
        super.onBackPressed()
    }

    companion object {


        /**
         * These keys are shared by the launch intent and the back-press result;
         * ARG_KEY_VIDEO_ITEMS is written only when launching.
         */
        const val ARG_KEY_INIT_INFO = "fb:exoPlayer:init_info"
        const val ARG_KEY_VIDEO_ORDER = "fb:exoPlayer:video:order"
        const val ARG_KEY_VIDEO_ITEM = "fb:exoPlayer:video_item"
        const val ARG_KEY_VIDEO_ITEMS = "fb:exoPlayer:video_items"
        const val ARG_KEY_HD = "fb:exoPlayer:hd"

        fun constructIntent(
            context: Context,
            order: Int, // Position in the list
            video: VideoItem, //selected video
            videos: List<VideoItem>, //full list
            info: PlaybackInfo?, hd: Boolean
        ): Intent {
            Timber.d("BGPL start(context = $context, order = $order, video = $video, info = $info)")
            val intent = Intent(context, BigPlayerActivity::class.java)
            intent.putExtra(ARG_KEY_VIDEO_ORDER, order)
            // The video and the list are wrapped with Parcels, so the reader must call
            // Parcels.unwrap to get them back.
            intent.putExtra(ARG_KEY_VIDEO_ITEM, Parcels.wrap(video))
            intent.putExtra(ARG_KEY_VIDEO_ITEMS, Parcels.wrap(videos))
            intent.putExtra(ARG_KEY_INIT_INFO, info)
            intent.putExtra(ARG_KEY_HD, hd)
            return intent
        }
    }

}
