/*
 * Drives TV playback for one screen, switching between a local ExoPlayer and a Cast player,
 * loading HLS chunks with optional IMA pre-roll ads, and turning rewind requests into new chunk
 * fetches or seeks. Construction builds the shared bandwidth meter, track selector and data source
 * factory, creates both players, wires the view and event-bus subscriptions, then makes the
 * ExoPlayer current and moves to the Cast player 500 ms later if a session is already connected.
 * play() records the current PlayingChunk, and that chunk anchors the position-to-date conversion,
 * the reload when players switch, and recovery from behind-live-window errors. Rewinds pass
 * through rewinMiddleware and RewindHelper; the viewmodel's isRewinding flag is set there and
 * cleared by seekTo. release() unsubscribes from the bus and frees both players and the ads
 * loader.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.playerComponents

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import com.crashlytics.android.Crashlytics
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState

import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.bus.events.RewindDoubleTapEvent
import ge.myvideo.hlsstremreader.api.bus.events.TvControlClickEvent
import ge.myvideo.hlsstremreader.api.bus.events.TvControlEventSource
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.epg.Program
import ge.myvideo.hlsstremreader.core.baseClasses.PlayerEvents
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.feature.base.helpers.AnalyticsHelper
import ge.myvideo.hlsstremreader.feature.base.misc.MvGlide
import ge.myvideo.hlsstremreader.feature.tv.bus.PlaySourceChangeEvent
import ge.myvideo.hlsstremreader.feature.tv.bus.StreamThumbSpritesChangedEvent
import ge.myvideo.hlsstremreader.feature.tv.misc.CastUtil
import ge.myvideo.hlsstremreader.feature.tv.mvp.TvViewModel
import ge.myvideo.hlsstremreader.feature.tv.ui.listeners.RewindHelperListener
import ge.myvideo.hlsstremreader.player.PlayingChunk
import ge.myvideo.hlsstremreader.player.getCurrentPositionSeconds
import ge.myvideo.hlsstremreader.player.isPlaying
import ge.myvideo.hlsstremreader.player.playerStateString
import ge.myvideo.hlsstremreader.player.components.controllers.BaseController
import ge.myvideo.hlsstremreader.player.components.playManagers.IPlayManager
import ge.myvideo.hlsstremreader.player.components.playerViews.MvPlayerView

import java.util.Date
import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Implements IPlayManager for the TV feature; the controller gets this instance during
 * construction, ad_overlay hosts pre-roll ad UI, and a type of "radio" makes radioThumbnail
 * visible in place of video.
 */
@Suppress("DEPRECATION")
class PlayManagerTV(val context: Context,
                    val mvPlayerView: MvPlayerView,
                    val ad_overlay: FrameLayout,
                    private val controller: TVController,
                    private val visibilityListener: BaseController.VisibilityListener,
                    safeVault: SafeVault,
                    private val castContext: CastContext?,
                    private val radioThumbnail: AppCompatImageView,
                    private val type: String,
                    val viewmodel: TvViewModel, val activity: Activity) : IPlayManager, VideoListener, RewindHelperListener, CastPlayer.SessionAvailabilityListener {


    /**
     * Points at exoPlayer or castPlayer and is assigned only in setCurrentPlayer; every playback
     * call goes through it, so commands reach whichever player is active.
     */
    private var currentPlayer: Player? = null

    private var exoPlayer: SimpleExoPlayer? = null
    private var castPlayer: CastPlayer? = null
    private var adsLoader: ImaAdsLoader? = null
    /**
     * Reused scratch Period passed to Timeline.getPeriod in getCurrentPlayingDate, so each date
     * lookup avoids allocating a new object.
     */
    private val period = Timeline.Period()
    /**
     * Last chunk handed to play(); its startDate turns player positions into dates, and it is
     * replayed when switching to the local player and after a behind-live-window error.
     */
    private var _playingChunk: PlayingChunk? = null
    private val userAgent: String = Util.getUserAgent(context, "StreamReaderReboot")
    /**
     * The four fields below are filled by setupInternals, which must run before initExoplayer
     * because that method dereferences trackSelector and the selection factory with !!.
     */
    private var mediaDataSourceFactory: DefaultDataSourceFactory? = null
    private var renderersFactory: DefaultRenderersFactory? = null
    private var contentMediaSource: HlsMediaSource? = null
    private var trackSelector: MappingTrackSelector? = null
    private var adaptiveTrackSelectionFactory: TrackSelection.Factory? = null
    private var trackSelectionHelper: TrackSelectionHelper? = null
    /**
     * Saved by pause() through updateResumePosition and read by resume(); clearResumePosition
     * resets both to the unset constants.
     */
    private var resumeWindow: Int = 0
    private var resumePosition: Long = 0
    private var castMediaQueueCreationPending: Boolean = false
    /**
     * When true, play() loads the chunk but leaves playWhenReady false even when the screen is
     * visible and unlocked.
     */
    var pleyWhenReadyDisabled = false

    /**
     * The order matters: the controller is linked first, setupInternals supplies the factories
     * that initExoplayer needs, and the ExoPlayer must exist before setCurrentPlayer attaches it
     * to the view.
     */
    init {
        controller.setPlayManagerTv(this, safeVault)
        setupInternals()
        initExoplayer()
        initCastPlayer()
        setupPlayerView()
        subscribeToEvents()
        // Restores the aspect ratio the user saved earlier in SafeVault.
        setAspectRatio(safeVault.getSavedValueForKeyFloat(SafeVault.PREFERED_ASPECT_RATIO))
        val exoPlayer = exoPlayer
        setCurrentPlayer(exoPlayer!!)

        // Re-checks the cast state after a short delay and moves playback to the Cast player if a
        // session is already connected.
        mvPlayerView.postDelayed({
            if (castContext != null && castContext.castState == CastState.CONNECTED) {
                setCurrentPlayer(castPlayer!!)
            }
        }, 500L)
    }

    /**
     * IMA callbacks for pre-roll ads; most only log, while onPlay and onEnded set and clear
     * viewmodel.isPlayingPreRolls and manage the controller and overlay.
     */
    val videoAdListener: VideoAdPlayer.VideoAdPlayerCallback = object : VideoAdPlayer.VideoAdPlayerCallback {
        override fun onVolumeChanged(p0: Int) {
            if (Timber.treeCount() > 0) {
                Timber.d("VideoAdPlayerCallback onVolumeChanged(p0 = $p0)")
            }
        }

        override fun onResume() {
            if (Timber.treeCount() > 0) {
                Timber.d("VideoAdPlayerCallback onResume()")
            }
        }

        override fun onPause() {
            if (Timber.treeCount() > 0) {
                Timber.d("VideoAdPlayerCallback onPause()")
            }
        }

        override fun onLoaded() {
            if (Timber.treeCount() > 0) {
                Timber.d("VideoAdPlayerCallback onLoaded()")
            }
        }

        override fun onError() {
            if (Timber.treeCount() > 0) {
                Timber.d("VideoAdPlayerCallback onError()")
            }
        }

        override fun onEnded() {
            if (Timber.treeCount() > 0) {
                Timber.d("VideoAdPlayerCallback onEnded()")
            }
            // Once the ad ends, radio channels get their thumbnail back and the ad overlay is
            // hidden so content shows.
            setRadioThumbVisibility(type == "radio")
            ad_overlay.visibility = View.GONE
            viewmodel.isPlayingPreRolls.value = false
        }

        override fun onPlay() {

            // The controller is hidden while an ad plays.
            hideController()

            if (Timber.treeCount() > 0) {
                Timber.d("VideoAdPlayerCallback onPlay()")
            }
            viewmodel.isPlayingPreRolls.value = true
        }
    }

    /**
     * Creates the local player from the renderers factory and track selector built in
     * setupInternals, and a TrackSelectionHelper tied to this manager and that player.
     */
    private fun initExoplayer() {
        exoPlayer = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector)
        trackSelectionHelper = TrackSelectionHelper(context, this, exoPlayer!!, trackSelector!!, adaptiveTrackSelectionFactory!!)
    }

    fun setCurrentPlayingChunk(playingChunk: PlayingChunk?) {
        this._playingChunk = playingChunk
    }

    /**
     * Connects the controller's cast button to the media route and registers this object both as a
     * player listener and as the Cast session listener, so onCastSessionAvailable and
     * onCastSessionUnavailable drive player switching.
     */
    private fun initCastPlayer() {
        if (Timber.treeCount() > 0) {
            Timber.d("CHROMECAST initCastPlayer()")
        }
        CastButtonFactory.setUpMediaRouteButton(context, controller.btn_cast)
        castPlayer = CastPlayer(castContext)
        castPlayer?.addListener(this)
        castPlayer?.setSessionAvailabilityListener(this)
    }

    /**
     * Attaches the TV controller to the view and forwards controller visibility changes to the
     * supplied listener.
     */
    private fun setupPlayerView() {
        mvPlayerView.setController(controller)
        mvPlayerView.requestFocus()
        mvPlayerView.setControllerVisibilityChangeListener(visibilityListener)
    }

    /**
     * Subscriptions are keyed by this instance, and release() removes them with
     * KBus.unsubscribe(this).
     */
    private fun subscribeToEvents() {
        KBus.subscribe<RewindDoubleTapEvent>(this) {
            if (it.fastforward) {
                // The tap multiplier scales a fixed step passed as the minutes argument; for
                // example a multiplier of 3 gives 0.498 forward.
                val round = it.tapMultiplier * 0.166
                if (Timber.treeCount() > 0) {
                    Timber.d("TRRRWND fastforward $round ${it.tapMultiplier}")
                }
                requestedRewind(round)
            } else {
                // Backward taps use the same step with a negative sign, so a multiplier of 2 gives
                // -0.332.
                val round = it.tapMultiplier * -0.166
                if (Timber.treeCount() > 0) {
                    Timber.d("TRRRWND rewind $round ${it.tapMultiplier}")
                }

                requestedRewind(round)
            }
        }

        KBus.subscribe<TvControlClickEvent>(this) {

            // Each control button maps to a fixed signed amount for requestedRewind; REWIND_LIVE
            // fetches a new chunk with no date, which findProgram turns into no program.
            when {
                it.tvControlInstanceSource == TvControlEventSource.REWIND_BACK_5 -> requestedRewind(-5.0)
                it.tvControlInstanceSource == TvControlEventSource.REWIND_BACK_1 -> requestedRewind(-1.0)
                it.tvControlInstanceSource == TvControlEventSource.REWIND_FORWARD_5 -> requestedRewind(5.0)
                it.tvControlInstanceSource == TvControlEventSource.REWIND_FORWARD_1 -> requestedRewind(1.0)
                it.tvControlInstanceSource == TvControlEventSource.REWIND_BACK_30 -> requestedRewind(-0.5)
                it.tvControlInstanceSource == TvControlEventSource.REWIND_FORWARD_30 -> requestedRewind(0.5)
                it.tvControlInstanceSource == TvControlEventSource.REWIND_LIVE -> getNewChunk(null)
            }
        }

    }


    /**
     * One bandwidth meter feeds both the adaptive track selection and the HTTP data source, so
     * measured throughput drives bitrate choice; renderer mode 0 leaves extension renderers off.
     */
    private fun setupInternals() {
        renderersFactory = DefaultRenderersFactory(context, 0)
        val bandwidthMeter = DefaultBandwidthMeter.Builder().build()

        val adaptiveTrackSelectionFactory = AdaptiveTrackSelection.Factory(bandwidthMeter)
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory
        trackSelector = DefaultTrackSelector(adaptiveTrackSelectionFactory)
        mediaDataSourceFactory = DefaultDataSourceFactory(context, bandwidthMeter, DefaultHttpDataSourceFactory(userAgent, bandwidthMeter))
    }

    private fun getCurrentPLayer(): Player? {
        return currentPlayer
    }

    /**
     * Captures the outgoing player's position and window, hands the view to the new player, then
     * reloads the stored chunk on it.
     */
    private fun setCurrentPlayer(newPlayer: Player) {
        if (Timber.treeCount() > 0) {
            Timber.d("setCurrentPlayer ${newPlayer.javaClass.simpleName}")
        }
        // Position is 0 on the first call, when no player has been current yet.
        val playbackPositionMs: Long = currentPlayer?.currentPosition ?: 0L
        // The window index stays unset when there was no previous player or it had reached
        // STATE_ENDED; that unset value stops the Cast player from loading the chunk below.
        val currentWindowIndex: Int = currentPlayer?.let {
            if (it.playbackState != Player.STATE_ENDED) {
                it.currentPosition
                it.playWhenReady

                it.currentWindowIndex
            } else {
                C.INDEX_UNSET
            }
        } ?: C.INDEX_UNSET


        castMediaQueueCreationPending = (currentPlayer == castPlayer)


        // Switching to local playback stops the Cast player, restores the normal player UI and
        // re-registers this manager as the ExoPlayer's listener.
        if (newPlayer == exoPlayer) {
            castPlayer?.stop()
            controller.setPlayer(castPlayer, mvPlayerView.componentListener)
            mvPlayerView.exitCastInterface()
            mvPlayerView.setPlayer(exoPlayer, this)
            exoPlayer?.prepare(contentMediaSource)
            exoPlayer?.addListener(this)

        } else {
            // Switching to Cast stops local playback without a reset and detaches the view from
            // any player.
            exoPlayer?.stop(false)
            mvPlayerView.enterCastInterface()
            mvPlayerView.setPlayer(null, null)
        }

        currentPlayer = newPlayer
        // The Cast player resumes the stored chunk at the position captured from the previous
        // player, for example 42,000 ms into the chunk.
        if (currentWindowIndex != C.INDEX_UNSET && currentPlayer == castPlayer) {
            castMediaQueueCreationPending = false
            _playingChunk?.let {
                castPlayer?.loadItem(CastUtil.buildMediaQueueItem(it), playbackPositionMs)
            }

        } else if (currentPlayer == exoPlayer) {
            _playingChunk?.let {
                // The local player replays the stored chunk through play() with no ad tag, so
                // switching back never triggers a pre-roll; any initialSeektoMS of the chunk is
                // applied again.
                play(it, null)
            }
        }
    }

    override fun onCastSessionAvailable() {
        if (Timber.treeCount() > 0) {
            Timber.d("CHROMECAST onCastSessionAvailable")
        }
        setCurrentPlayer(castPlayer!!)
    }

    override fun onCastSessionUnavailable() {
        if (Timber.treeCount() > 0) {
            Timber.d("CHROMECAST onCastSessionUnavailable")
        }
        // Falls back to the local player when the Cast session ends.
        setCurrentPlayer(exoPlayer!!)

        castContext?.let {
            // Sets relaunchIfRunning on the Cast launch options when the session ends.
            it.castOptions.launchOptions.relaunchIfRunning = true
        }
    }

    private fun setAspectRatio(ratio: Float) {
        if (Timber.treeCount() > 0) {
            Timber.d("RRR setAspectRatio $ratio")
        }
        mvPlayerView.setAspectRatio(ratio)
    }

    override fun showController() {
        mvPlayerView.showController()
    }

    fun hideController() {
        mvPlayerView.hideController()
    }

    /**
     * Stores the current window, or 0 with no player, and the position clamped to at least 0; a
     * non-seekable window stores TIME_UNSET.
     */
    private fun updateResumePosition() {
        resumeWindow = getCurrentPLayer()?.currentWindowIndex ?: 0
        resumePosition = if (getCurrentPLayer()?.isCurrentWindowSeekable == true) Math.max(0, getCurrentPLayer()?.currentPosition
                ?: 0) else C.TIME_UNSET

    }

    private fun clearResumePosition() {
        resumeWindow = C.INDEX_UNSET
        resumePosition = C.TIME_UNSET
    }

    /**
     * Refreshes the Cast player's internal state before reading, so the answer reflects the Cast
     * device rather than a cached value.
     */
    fun isPlaying(): Boolean {
        if (Timber.treeCount() > 0) {
            Timber.d("PLBCK ${getCurrentPLayer()?.playerStateString()}")
        }
        castPlayer?.updateInternalState()

        return getCurrentPLayer()?.isPlaying() ?: false
    }

    override fun pause() {
        if (Timber.treeCount() > 0) {
            Timber.d("PLBCK pause()")
        }
        // The position is saved before playback stops so resume() can seek back to it.
        updateResumePosition()
        getCurrentPLayer()?.playWhenReady = false

        castPlayer?.updateInternalState()

    }

    override fun resume() {
        if (Timber.treeCount() > 0) {
            Timber.d("PLBCK resume()")
        }
        // Only the local player seeks back to the saved position, and only when a window was saved
        // and the timeline has at least one period; the Cast player simply restarts from its own
        // position.
        if (getCurrentPLayer() == exoPlayer) {
            val haveResumePosition = resumeWindow != C.INDEX_UNSET
            if (haveResumePosition) {
                val periodCount: Int = if (getCurrentPLayer()?.currentTimeline != null) getCurrentPLayer()?.currentTimeline?.getPeriodCount()
                        ?: 0 else 0
                if (periodCount > 0) {
                    getCurrentPLayer()?.seekTo(resumeWindow, resumePosition)
                }
            }
        }
        getCurrentPLayer()?.playWhenReady = true
        if (Timber.treeCount() > 0) {
            Timber.d("ALTERA resume")
        }

        castPlayer?.updateInternalState()
    }


    /**
     * Takes either a relative amount in minutes or an absolute target date, and hands RewindHelper
     * the alternative-view flag, a non-live copy of the current chunk, the current position in
     * seconds, the current playing date and this manager for callbacks.
     */
    private fun requestedRewind(minutes: Double? = null, targetDate: Date? = null, endDate:Date? = null) {
        // A live chunk is cloned ending now, so a rewind inside it seeks
        val ps = _playingChunk?.let { it.clone(live = false, endDate = if (it.live) TimeHelper.getServerTime() else it.endDate) }

        if (Timber.treeCount() > 0) {
            Timber.d("NEWREWHELPER requestedRewind minutes = [$minutes], targetDate = [$targetDate], ps == null ${ps == null}")
        }

        RewindHelper.tryToRewind(
                (viewmodel.selectedChannel.value?.attributes?.hasAlternativeView() == true),
                ps, minutes, targetDate, endDate, getCurrentPLayer()?.getCurrentPositionSeconds()
                ?: 0L, getCurrentPlayingDate(), this)

    }

    /**
     * Entry point for rewinds to a date, or to live when the date is null; it may switch the
     * selected channel first and drops the request while another rewind is in progress.
     */
    fun rewinMiddleware(channel: Channel, rewindDate: Date?, endDate:Date?, caller: String) {

        if (viewmodel.selectedChannel.value?.attributes?.slug != channel.attributes.slug) {
            viewmodel.selectChannel(channel)
        }

        if (Timber.treeCount() > 0) {
            Timber.d("NEWREWHELPER rewinMiddleware channel = [${channel.attributes.slug}], rewindDate = [$rewindDate], caller = [$caller]")
        }

        // Alternative-view channels can only rewind to a date, so a null date returns before any
        // state changes.
        if (channel.attributes.hasAlternativeView() && rewindDate == null) {
            if (Timber.treeCount() > 0) {
                Timber.e("NEWREWHELPER ignore rewind, rewind to live not enabled for alternative")
            }
            return
        }

        // The thumbnail sprites are sent for the target channel before the isRewinding guard, so
        // they update even when the rewind itself is dropped.
        KBus.post(StreamThumbSpritesChangedEvent(channel.relationships.thumbs))

        // isRewinding is set here and cleared only in seekTo, so a second request that arrives
        // before the seek happens is ignored.
        if (viewmodel.isRewinding) {
            if (Timber.treeCount() > 0) {
                Timber.e("NEWREWHELPER rewind from $caller but ignored")
            }
            return
        }

        viewmodel.isRewinding = true
        if (Timber.treeCount() > 0) {
            Timber.d("NEWREWHELPER set isRewinding true")
        }

        // The viewmodel's playing date moves to the target, or to server time for live, before
        // program render items are recalculated from it.
        viewmodel.playingDate.value = rewindDate?: TimeHelper.getServerTime()
        viewmodel.calcProgramRenderItems()

        requestedRewind(targetDate = rewindDate, endDate = endDate)

        rewindDate?.let {
            viewmodel.selectDate(it)
        }

        // Analytics records only rewinds that have a date, not returns to live.
        if (rewindDate != null) {
            AnalyticsHelper.trackEvent(AnalyticsHelper.CATEGORY.TELEVISION, AnalyticsHelper.ACTION.REWIND, channel.attributes.name)
        }
    }

    fun updateCuurentPlayingDate() {
        viewmodel.playingDate.value = getCurrentPlayingDate()
    }

    /**
     * Also ends any rewind in progress and turns the live indicator off, because any seek moves
     * playback away from the live edge.
     */
    override fun seekTo(position: Long) {
        Crashlytics.log("seekTo($position), currentChannelSlug = ${viewmodel.selectedChannel.value?.attributes?.slug}")
        getCurrentPLayer()?.seekTo(position)
        controller.recalculateTimestamp()
        controller.setLiveIndicator(false)
        viewmodel.isRewinding = false
        if (Timber.treeCount() > 0) {
            Timber.d("NEWREWHELPER set isRewinding false")
        }
    }

    /**
     * Converts the player position into wall-clock time using the stored chunk's startDate; for
     * example a position of 95,500 ms with positionInWindowMs 0 gives startDate plus 95 seconds.
     */
    fun getCurrentPlayingDate(): Date {
        var timestampPositionMs: Long = getCurrentPLayer()?.currentPosition ?: 0L

        val timeline = getCurrentPLayer()?.currentTimeline

        getCurrentPLayer()?.let {
            if (timeline != null && !timeline.isEmpty) {
                val window = timeline.getPeriod(it.currentPeriodIndex, period)
                // Subtracting the period's offset within its window turns the window position into
                // a position inside the chunk.
                timestampPositionMs -= window.positionInWindowMs
            }
        }

        // Without a stored chunk the date counts from the current server time.
        val startDate = _playingChunk?.startDate ?: TimeHelper.getServerTime()


        // Dividing by 1000 and converting back drops the sub-second part, so 95,500 ms adds
        // exactly 95,000 ms.
        return Date(startDate.time + TimeUnit.SECONDS.toMillis(timestampPositionMs / 1000))
    }


    /**
     * Asks the viewmodel for a chunk at the given date, or at live when the date is null;
     * centering is requested unless doNotCenter is true.
     */
    override fun getNewChunk(date: Date?, doNotCenter: Boolean, endDate: Date?) {
        if (Timber.treeCount() > 0) {
            Timber.d("NEWREWHELPER getNewChunk($date, $endDate)")
        }

        if (viewmodel.programs.value != null) {
            viewmodel.getChunkFilter(viewmodel.selectedChannel.value, findProgram(date), date, endDate, !doNotCenter)
        } else {
            // If programs are not loaded yet, the request is retried once after 300 ms, and that
            // retry runs whether or not programs have arrived by then.
            mvPlayerView.postDelayed({
                viewmodel.getChunkFilter(viewmodel.selectedChannel.value, findProgram(date), date, endDate, !doNotCenter)
            }, 300)
        }


    }

    /**
     * Returns the first loaded program whose date range contains the date, or null when the date
     * is null, programs are not loaded, or no program matches.
     */
    private fun findProgram(date: Date?): Program? {
        return if (date != null) {
            val program = viewmodel.programs.value?.firstOrNull {
                it.attributes.dateMatchesRange(date)
            }
            if (Timber.treeCount() > 0) {
                Timber.d("FPRG $program ${date} ${viewmodel.programs.value?.size}")
            }
            program
        } else {
            null
        }
    }

    override fun rewindAfterWindow(positionMs: Long) {
        if (Timber.treeCount() > 0) {
            Timber.e("REWMECH rewindAfterWindow($positionMs)")
        }
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        // Broadcasts track changes on the bus so other components can refresh their track menus.
        KBus.post(PlayerEvents.TRACKS_CHANGED)
    }


    override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, reason: Int) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSeekProcessed() {}

    override fun onRepeatModeChanged(p0: Int) {}

    override fun onPositionDiscontinuity(reason: Int) {

    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {}


    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        // The ratio is computed only for the log line; float division gives NaN or Infinity
        // instead of throwing if the height is 0.
        val ratio: Float = width.toFloat() / height.toFloat()

        if (Timber.treeCount() > 0) {
            Timber.d("onVideoSizeChanged width = [$width], height = [$height], unappliedRotationDegrees = [$unappliedRotationDegrees], pixelWidthHeightRatio = [$pixelWidthHeightRatio], ratio = [$ratio]")
        }
    }


    override fun onRenderedFirstFrame() {

        if (Timber.treeCount() > 0) {
            Timber.d("DEPINJ onRenderedFirstFrame()")
        }

    }

    /**
     * Stops whichever player is current; reset is passed through to Player.stop unchanged.
     */
    fun pop(reset: Boolean) {
        currentPlayer?.stop(reset)
        if (Timber.treeCount() > 0) {
            Timber.d("ALTERAx pop(reset = $reset)")
        }
    }

    fun setRadioThumbVisibility(shouldBeVisible: Boolean) {
        if (Timber.treeCount() > 0) {
            Timber.d("setRadioThumbVisibility($shouldBeVisible)")
        }
        if (shouldBeVisible) {
            radioThumbnail.visibility = View.VISIBLE
        } else {
            radioThumbnail.visibility = View.GONE
        }
    }


    /**
     * Loads a chunk on the active player: it updates the UI and bus, decides autoplay, prepares
     * ExoPlayer with or without a pre-roll or loads the Cast item, then stores the chunk and
     * applies its initial seek.
     */
    override fun play(playingChunk: PlayingChunk, vastUrl: String?) {
        if (Timber.treeCount() > 0) {
            Timber.d("CASTT play($playingChunk)")
        }

        setRadioThumbVisibility(type == "radio")

        // Fast-forward taps are turned off for live chunks, which already play at the live edge.
        mvPlayerView.tapRewinder.fastForwardEnabled = !playingChunk.live

        KBus.post(PlaySourceChangeEvent(playingChunk))

        // Two chunks count as the same when their start times match to the millisecond, so
        // replaying a chunk, for example after an error, skips the pre-roll.
        val isSamePlayingChunk = _playingChunk != null && _playingChunk?.startDate?.time == playingChunk.startDate.time

        // Chunkless preparation lets ExoPlayer prepare from the playlist without first downloading
        // segments.
        val baseMediaSource = HlsMediaSource.Factory(mediaDataSourceFactory).setAllowChunklessPreparation(true).createMediaSource(Uri.parse(playingChunk.url))

        if (Timber.treeCount() > 0) {
            Timber.d("ALTERAx play pleyWhenReadyDisabled $pleyWhenReadyDisabled")
        }

        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val keyguardLocked: Boolean = keyguardManager.isKeyguardLocked

        val rootView = activity.window.decorView.rootView

        // Playback only starts on its own while the screen is visible and unlocked
        if (rootView.isShown && !keyguardLocked) {

            getCurrentPLayer()?.playWhenReady = !pleyWhenReadyDisabled
        } else {
            getCurrentPLayer()?.playWhenReady = false
        }

        // The Cast item always starts at position 0; any initial offset is applied afterwards by
        // seekTo on the current player.
        if (getCurrentPLayer() == castPlayer) {
            castPlayer?.loadItem(CastUtil.buildMediaQueueItem(playingChunk), 0L)
            mvPlayerView.enterCastInterface()
        } else {

            // Pre-roll ads are only shown when a different chunk starts
            exoPlayer?.let { player ->
                player.prepare(if (vastUrl == null  || isSamePlayingChunk) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("vastUrl $vastUrl isSamePlayingChunk $isSamePlayingChunk")
                    }
                    baseMediaSource
                } else {
                    if (Timber.treeCount() > 0) {
                        Timber.d("vastUrl $vastUrl isSamePlayingChunk")
                    }

                    // The overlay is shown before the ad starts and is hidden again in
                    // videoAdListener.onEnded.
                    ad_overlay.visibility = View.VISIBLE
                val settings = ImaSdkFactory.getInstance().createImaSdkSettings()
                settings.isDebugMode = true
                val adsLoader = ImaAdsLoader.Builder(context)
                        .setImaSdkSettings(settings).buildForAdTag(Uri.parse(vastUrl))
                adsLoader.addCallback(videoAdListener)
                // The previous ads loader is released before the new one replaces it, so one
                // loader is held at a time.
                this.adsLoader?.release()
                this.adsLoader = adsLoader
                // Wraps the content source so the ad from the VAST tag plays before the chunk,
                // with its UI drawn in ad_overlay.
                AdsMediaSource(baseMediaSource, mediaDataSourceFactory, adsLoader, ad_overlay)
                })
            }
            mvPlayerView.exitCastInterface()
        }


        // Stored before the seek, so the timestamp it redraws counts from this chunk's start
        // (isSamePlayingChunk above already compared against the previous chunk).
        setCurrentPlayingChunk(playingChunk)

        // A positive initial offset seeks, which also clears isRewinding and the live indicator;
        // otherwise only the displayed timestamp is redrawn.
        if (playingChunk.initialSeektoMS > 0) {
            seekTo(playingChunk.initialSeektoMS)
        } else {
            controller.recalculateTimestamp()
        }

        if (Timber.treeCount() > 0) {
            Timber.d("SETCLHK from play")
        }
    }

    /**
     * Loads a cover image built from the channel slug into the radio thumbnail view through
     * MvGlide.
     */
    override fun updateImage(channel: Channel?) {
        val imgUrl: String = "http://www.tvcovers.example/v3_imgs/tv/covers/${channel?.attributes?.slug}.png"

        if (Timber.treeCount() > 0) {
            Timber.d("updateImage($channel, $imgUrl)")
        }

        MvGlide.with(context)
                .load(imgUrl)
                .into(radioThumbnail)


    }



    /**
     * A finished stream triggers handleFinishedStream, and the loading indicator is shown only
     * while buffering.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (Timber.treeCount() > 0) {
            Timber.d("PLAYBACKEX onPlayerStateChanged playWhenReady = $playWhenReady, playbackState = $playbackState")
        }

        if(playbackState == Player.STATE_ENDED) {
            handleFinishedStream()
        }

        when (playbackState) {
            Player.STATE_ENDED -> controller.updateLoadingIndicator(false)
            Player.STATE_IDLE -> controller.updateLoadingIndicator(false)
            Player.STATE_BUFFERING -> controller.updateLoadingIndicator(true)
            Player.STATE_READY -> controller.updateLoadingIndicator(false)
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        if (Timber.treeCount() > 0) {
            Timber.d("PLAYBACKEX onLoadingChanged $isLoading")
        }
    }

    /**
     * Bus subscriptions are removed first so no later event reaches released players; the Cast
     * session listener is cleared before the Cast player is released.
     */
    override fun release() {
        KBus.unsubscribe(this)
        clearResumePosition()
        trackSelectionHelper?.release()
        exoPlayer?.release()
        adsLoader?.release()
        adsLoader = null
        castPlayer?.setSessionAvailabilityListener(null)
        castPlayer?.release()
    }

    /**
     * Only behind-live-window errors recover, by clearing the resume position and replaying the
     * stored chunk with no ad; other errors are only logged.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        if (Timber.treeCount() > 0) {
            Timber.e("NEWREWHELPER onPlayerError $error")
        }

        if (isBehindLiveWindow(error)) {
            clearResumePosition()
            _playingChunk?.let {
                play(it, null)
            }
        }
    }


    /**
     * Regular channels continue from the end of the finished chunk, or from server time without
     * one, and keep the timeline uncentered; alternative-view channels, or no selected channel,
     * hide the player unless an alternative opened from a deeplink is playing.
     */
    private fun handleFinishedStream() {


        if (viewmodel.selectedChannel.value != null && viewmodel.selectedChannel.value?.attributes?.hasAlternativeView() == false) {
            val resumeDate = _playingChunk?.endDate ?: TimeHelper.getServerTime()

            if (Timber.treeCount() > 0) {
                Timber.d("NEWREWHELPER handleFinishedStream resumeDate = $resumeDate")
            }

            getNewChunk(resumeDate, true)
        } else {
            // The comparison with false means a null deeplink flag leaves playerMustBeHidden
            // false, so the player is not hidden.
            viewmodel.playerMustBeHidden.value = viewmodel.isPlayingAlternativeFromDeeplink.value == false

            if (Timber.treeCount() > 0) {
                Timber.e("NEWREWHELPER handleFinishedStream ignore, cause alternative")
            }
        }


    }


    /**
     * Walks the whole cause chain of a source error, since the BehindLiveWindowException may be
     * nested under other exceptions; other error types return false at once.
     */
    private fun isBehindLiveWindow(e: ExoPlaybackException): Boolean {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false
        }
        var cause: Throwable? = e.sourceException
        while (cause != null) {
            if (cause is BehindLiveWindowException) {
                return true
            }
            cause = cause.cause

        }
        return false
    }

}
