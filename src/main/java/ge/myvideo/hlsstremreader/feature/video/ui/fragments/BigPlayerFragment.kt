/*
 * Full-screen video player fragment. In onCreate it reads a video, its neighbouring list, a start
 * position and a quality flag from the host activity's intent extras. In onViewCreated it restores
 * the same keys from saved state, then calls play. play builds a fresh playable for the chosen
 * stream and attaches it to the PlayerView. A horizontal thumbnail strip inside a slide-up panel
 * lets the user switch videos through onItemClicked, which calls play again. Picture-in-picture
 * changes hide the controls and the strip, and an INTERRUPT_PLAY bus event pauses playback. The
 * playable is paused in onStop and released in onDestroy, which keeps its last position.
 */
package ge.myvideo.hlsstremreader.feature.video.ui.fragments

import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.github.torrilio.proteus.ProteusRecyclerView
import com.github.torrilio.proteus.listeners.OnItemViewClickedListener
import com.github.torrilio.proteus.misc.RenderItem
import com.github.torrilio.proteus.viewHolders.VH
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.mancj.slideup.SlideUp
import com.mancj.slideup.SlideUpBuilder

import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.v2.models.dashboards.video.VideoItem
import ge.myvideo.hlsstremreader.core.extensions.escaped
import ge.myvideo.hlsstremreader.core.extensions.isInPictureInPictureMode
import ge.myvideo.hlsstremreader.core.extensions.toDP
import ge.myvideo.hlsstremreader.feature.base.helpers.ShareDialog
import ge.myvideo.hlsstremreader.feature.base.misc.CommonItemSpaceDecoration
import ge.myvideo.hlsstremreader.feature.main.fragments.base.BaseFragment
import ge.myvideo.hlsstremreader.feature.tv.bus.PIPEventSource
import ge.myvideo.hlsstremreader.feature.tv.bus.PictureInPictureChangeEvent
import ge.myvideo.hlsstremreader.feature.video.helpers.DataSourceBuilderHelper
import ge.myvideo.hlsstremreader.feature.video.ui.renderItems.VideoRenderItem
import ge.myvideo.hlsstremreader.feature.video.ui.renderers.VideoThumbnailItemRenderer

import im.ene.toro.exoplayer.Playable
import im.ene.toro.exoplayer.ToroExo
import im.ene.toro.media.PlaybackInfo

import io.reactivex.disposables.CompositeDisposable

import java.util.Calendar

import javax.inject.Inject

import org.parceler.Parcels

import timber.log.Timber

/**
 * The suppression covers the OnTouchListener that onViewCreated sets on controller_root.
 */
@SuppressLint("ClickableViewAccessibility")
class BigPlayerFragment : BaseFragment(), OnItemViewClickedListener {

    lateinit var prv: ProteusRecyclerView
    /**
     * The current playable; each play call replaces it, and onDestroy sets it to null after
     * release.
     */
    var playerHelper: Playable? = null
    lateinit var playerView: PlayerView
    lateinit var tv_title: TextView
    lateinit var dimmers: FrameLayout
    lateinit var ibtn_back: ImageButton
    lateinit var ibtn_pip: ImageButton
    lateinit var ibtn_cast: ImageButton
    lateinit var ibtn_share: ImageButton
    lateinit var bottomer: FrameLayout
    lateinit var controller_root: FrameLayout
    lateinit var ibtn_quality: ImageButton
    lateinit var ibtn_fulscreen: ImageButton
    /**
     * Start position for play; it comes from intent extras or saved state, onCreate gives it a
     * fresh PlaybackInfo when none is found, and onDestroy copies the playable's final state into
     * it.
     */
    private var playbackInfo: PlaybackInfo? = null
    var videoItem: VideoItem? = null
    private var videoItems: List<VideoItem>? = null
    var offset: Float = 0f
    /**
     * Index of the current video in the strip's adapter, recomputed by play: -1 when the video is
     * not in the strip, 0 when there is no adapter.
     */
    var videoOrder: Int = 0
    /**
     * Quality of the current stream; play sets it from its hd argument, and the quality button
     * plays the other quality.
     */
    var playingHD = true

    @Inject
    lateinit var safeVault: SafeVault

    @Inject
    lateinit var simpleCache: SimpleCache


    /**
     * Pauses playback only for INTERRUPT_PLAY events and ignores other sources. The subscription
     * goes into this fragment's CompositeDisposable in KBus._disposables, so
     * KBus.unsubscribe(this) in onDestroy can dispose it.
     */
    override fun subscribeToEvents() {
        Timber.d("PictureInPictureChangeEvent sub")
        Timber.d("WIRING ${javaClass.simpleName} subscribed for ${PictureInPictureChangeEvent::class.java.simpleName}")
        val serviceSubscription = KBus
            ._publishSubject
            .ofType(PictureInPictureChangeEvent::class.java)
            .subscribe({
                Timber.d("PictureInPictureChangeEvent $it")
                if (it.pipEventSource == PIPEventSource.INTERRUPT_PLAY) {
                    playerHelper?.pause()
                }
            }, {
                Timber.e(it, "doOnError $this")
            })
        // A new composite is created and registered only when none exists for this fragment, so
        // repeated subscriptions share one container.
        KBus._disposables.getOrElse(this) {
            CompositeDisposable().apply {
                KBus._disposables.put(this@BigPlayerFragment, this)
            }
        }.apply {
            add(serviceSubscription)
        }
    }

    override val tagName: String
        get() = "BigPlayerFragment"


    override fun adjustAfterRotationScreen(isPortrait: Boolean) {
        updateResizeMode(isPortrait)
    }

    /**
     * Arguments are read from the activity's intent rather than fragment arguments. If the intent
     * has no extras, videoItem stays null and require throws IllegalArgumentException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().apply {
            with(intent) {
                val args = extras
                if (args != null) {
                    args.run {
                        videoItem = Parcels.unwrap(getParcelable("fb:exoPlayer:video_item"))
                        videoItems = Parcels.unwrap(getParcelable("fb:exoPlayer:video_items"))
                        playbackInfo = getParcelable("fb:exoPlayer:init_info")
                        // When extras exist but lack these keys, getInt gives 0 and getBoolean
                        // gives false, which overrides playingHD's default of true.
                        videoOrder = getInt("fb:exoPlayer:video:order")
                        playingHD = getBoolean("fb:exoPlayer:hd")
                    }
                } else {
                    Timber.d("BGPL created without args")
                }
            }
        }

        require(videoItem != null) { "Require a Video item." }
        // Ensures play has a position object when no init info was passed.
        if (this.playbackInfo == null) {
            this.playbackInfo = PlaybackInfo()
        }
    }

    /**
     * Writes the same keys that onCreate and onViewCreated read. The position is taken from the
     * live playable, so this relies on play having created playerHelper.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Timber.d("PIPV SAVE")
        outState.putInt("fb:exoPlayer:video:order", videoOrder)
        outState.putParcelable("fb:exoPlayer:video_item", Parcels.wrap(videoItem))
        outState.putParcelable("fb:exoPlayer:video_items", Parcels.wrap(videoItems))
        outState.putParcelable("fb:exoPlayer:init_info", playerHelper!!.playbackInfo)
        outState.putBoolean("fb:exoPlayer:hd", playingHD)
    }

    /**
     * Only pauses here; the playable is released in onDestroy.
     */
    override fun onStop() {
        super.onStop()
        playerHelper?.pause()
    }

    /**
     * Bus events are unsubscribed first. The playable's last position is copied into playbackInfo,
     * and the view is detached before release.
     */
    override fun onDestroy() {
        KBus.unsubscribe(this)
        Timber.d("PictureInPictureChangeEvent unsub")
        playerHelper?.let {
            this.playbackInfo = it.playbackInfo
            it.setPlayerView(null)
            it.release()
            playerHelper = null
        }
        super.onDestroy()
    }

    override fun setupViews(view: View) {
        playerView = view.findViewById(R.id.big_player)
        tv_title = view.findViewById(R.id.tv_title)
        ibtn_pip = view.findViewById(R.id.ibtn_pip)
        ibtn_back = view.findViewById(R.id.ibtn_back)
        ibtn_cast = view.findViewById(R.id.ibtn_cast)
        ibtn_share = view.findViewById(R.id.ibtn_share)
        ibtn_quality = view.findViewById(R.id.ibtn_quality)
        ibtn_fulscreen = view.findViewById(R.id.ibtn_fulscreen)
        bottomer = view.findViewById(R.id.bottomer)
        controller_root = view.findViewById(R.id.controller_root)
        prv = view.findViewById(R.id.prv)
        dimmers = view.findViewById(R.id.dimmers)
    }

    /**
     * Portrait fits the video to the screen width and landscape fits it to the height; rotation
     * reaches this through adjustAfterRotationScreen.
     */
    fun updateResizeMode(isPortrait: Boolean) {
        if (isPortrait) {
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        } else {
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        }
    }

    /**
     * Reapplied on every resume: it lays content under the system bars, hides the status and
     * navigation bars, and uses sticky immersive mode.
     */
    override fun onResume() {
        super.onResume()
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /**
     * In PiP only the video remains: the controller is hidden and disabled, and the strip and
     * dimmers are gone. Leaving PiP re-enables the controller, shows it and shows both views
     * again.
     */
    private fun adaptPipMode(isInPictureInPictureMode: Boolean) {
        if (isInPictureInPictureMode) {
            playerView.hideController()
            playerView.useController = false
            prv.visibility = View.GONE
            dimmers.visibility = View.GONE
        } else {
            playerView.showController()
            playerView.useController = true
            prv.visibility = View.VISIBLE
            dimmers.visibility = View.VISIBLE
        }
    }

    /**
     * Entry point for the host to forward PiP changes; it logs the change and delegates to
     * adaptPipMode.
     */
    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration?) {
        Timber.d("onPictureInPictureModeChanged(isInPictureInPictureMode = $isInPictureInPictureMode, newConfig = $newConfig)")
        adaptPipMode(isInPictureInPictureMode)
    }

    /**
     * Uses the lateinit views, so they must be bound before this runs. The strip is filled before
     * the final play call so that play can find the video's index in the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adaptPipMode(isInPictureInPictureMode())
        playerView.keepScreenOn = true
        updateResizeMode(isPortrait())

        ibtn_back.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Restarts the same video in the other quality, carrying over the current playable's
        // position.
        ibtn_quality.setOnClickListener {
            if (this.playingHD) {
                play(this.videoItem!!, playerHelper!!.playbackInfo, false)
            } else {
                play(this.videoItem!!, playerHelper!!.playbackInfo, true)
            }
        }
        ibtn_fulscreen.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // PictureInPictureParams needs API 26, so the button is shown and wired only there.
        // frameSize is split on "x" as width and height; for example, "1280x720" gives a 1280:720
        // aspect ratio.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ibtn_pip.visibility = View.VISIBLE
            ibtn_pip.setOnClickListener {
                val scale = videoItem!!.attributes.frameSize.split("x")
                val width = scale[0].toFloat()
                val height = scale[1].toFloat()
                val rational = Rational(width.toInt(), height.toInt())
                val params = PictureInPictureParams.Builder()
                    .setAspectRatio(rational)
                    .build()
                requireActivity().enterPictureInPictureMode(params)
            }
        }

        // The bottom panel starts hidden at the bottom. It can be dragged up from the controller
        // area using a 111 dp touchable area, and it receives touches through the controller_root
        // listener below.
        val slideUp = SlideUpBuilder(bottomer).withTouchableAreaDp(111f)
            .withGesturesEnabled(true)
            .withLoggingEnabled(false)
            .withStartState(SlideUp.State.HIDDEN)
            .withStartGravity(Gravity.BOTTOM)
            .withAdditionalOffsetPx(10.toDP)
            .withSlideFromOtherView(controller_root).build()

        // Hides the panel again 100 ms after setup. After that, the panel hides whenever the
        // player controller stops being visible, so it is not left open without controls.
        view.postDelayed({ slideUp.hide() }, 100)
        playerView.setControllerVisibilityListener { visibility ->
            if (visibility != View.VISIBLE)
                slideUp.hide()
        }
        // Thumbnails are laid out horizontally with 8 dp spacing and snap to the start edge;
        // clicks go to onItemClicked.
        prv.registerClassRenderer(VideoRenderItem::class.java, VideoThumbnailItemRenderer())
        prv.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false))
        prv.addItemDecoration(CommonItemSpaceDecoration(0, 0, 8.toDP, 0))
        prv.setOnItemViewClickedListener(this)
        val helper =
            GravitySnapHelper(Gravity.START);
        helper.attachToRecyclerView(prv.recyclerView);
        videoItems?.forEach {
            val item = VideoRenderItem(it, false)
            // Only the item whose id matches the current video starts selected.
            item.isSelected = this.videoItem != null && this.videoItem!!.id == item.video.id
            prv.addToAdapter(item)
        }

        // A press shorter than the tap timeout, from ACTION_DOWN to ACTION_UP, counts as a tap and
        // hides the controller. For example, with a 100 ms timeout a 60 ms press hides it and a
        // 300 ms drag does not. Every event is still passed to slideUp, and its result decides
        // whether the touch is consumed.
        controller_root.setOnTouchListener(object : View.OnTouchListener {
            private val MAX_CLICK_DURATION = ViewConfiguration.getTapTimeout()
            private var startClickTime: Long = 0

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startClickTime = Calendar.getInstance().timeInMillis
                    }
                    MotionEvent.ACTION_UP -> {
                        val clickDuration: Long = Calendar.getInstance().timeInMillis - startClickTime
                        if (clickDuration < MAX_CLICK_DURATION) {
                            playerView.hideController()
                        }
                    }
                }
                return slideUp.onTouch(v, event)
            }
        })

        // Saved state overrides the intent values read in onCreate, so after recreation playback
        // continues with the saved video, position and quality. The strip above was already built
        // from the onCreate list.
        if (null != savedInstanceState) {
            Timber.d("PIPV RESTORE")
            videoItem = Parcels.unwrap(savedInstanceState.getParcelable("fb:exoPlayer:video_item"))
            videoItems = Parcels.unwrap(savedInstanceState.getParcelable("fb:exoPlayer:video_items"))
            playbackInfo = savedInstanceState.getParcelable("fb:exoPlayer:init_info")
            videoOrder = savedInstanceState.getInt("fb:exoPlayer:video:order")
            playingHD = savedInstanceState.getBoolean("fb:exoPlayer:hd")
        } else {
            Timber.d("PIPV CREATE")
        }
        play(videoItem!!, playbackInfo, playingHD)
    }

    /**
     * Switches the player to a video. It updates videoOrder, rebinds the share button and title,
     * and releases the old playable. It then builds a new one through ToroExo with the
     * cache-backed data source config, prepares it, attaches the view, applies the position and
     * starts it. getUri(hd) must return a URI, or the !! throws.
     */
    private fun play(
        video: VideoItem,
        info: PlaybackInfo? = PlaybackInfo(),
        hd: Boolean
    ) {
        Timber.d("PIPV play(video = $video, info = $info, hd = $hd)")
        val videoBefore = videoOrder
        val videoAfter =
            prv.adapter?.items?.indexOfFirst { (it as VideoRenderItem).video.id == video.id } ?: 0
        Timber.d("BGPL replace ${this.videoItem?.id} with ${video.id} and $videoBefore with $videoAfter")
        videoOrder = videoAfter
        this.videoItem = video

        ibtn_share.setOnClickListener {
            ShareDialog.shareVideo(requireActivity(), video)
        }
        tv_title.text = video.attributes.title?.escaped
        playerHelper?.release()
        val videoUri = video.getUri(hd)!!
        Timber.d("play $hd videoUri $videoUri")
        playerHelper =
            ToroExo.with(requireContext()).getCreator(DataSourceBuilderHelper.buildConfig(safeVault, simpleCache, null))
                .createPlayable(videoUri, null)
        playerHelper!!.apply {
            prepare(true)
            setPlayerView(this@BigPlayerFragment.playerView) // attach PlayerView
            // The field is set to info even when info is null; a null info leaves the new playable
            // at its own initial state.
            this@BigPlayerFragment.playbackInfo = info
            info?.let { playbackInfo = it }
            play()
        }
        // The flag and icon follow the stream that was requested, so the next press of the quality
        // button picks the other stream.
        when (hd) {
            false -> {
                this.playingHD = false
                this.ibtn_quality.setImageResource(R.drawable.ic_not_hd)
            }
            else -> {
                this.playingHD = true
                this.ibtn_quality.setImageResource(R.drawable.ic_hd)
            }
        }
    }

    override fun getData() {

    }

    override fun layoutResourceFile(): Int = R.layout.fragment_big_player

    override fun onItemLongClicked(itemVH: VH?, item: RenderItem?) = false

    /**
     * Clicking the already-selected thumbnail does nothing. Any other thumbnail starts that video
     * in HD without passing a position, hides the controller and moves the selection to that item.
     */
    override fun onItemClicked(itemVH: VH?, item: RenderItem?) {
        if (item is VideoRenderItem && !item.isSelected) {
            play(item.video, info = null, hd = true)
            playerView.hideController()
            prv.selectItem(item)
        }
    }

}
