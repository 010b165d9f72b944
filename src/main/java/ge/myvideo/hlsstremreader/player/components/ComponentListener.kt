/*
 * Receives ExoPlayer playback, video, subtitle and scrub callbacks for a BasePlayerView and mostly
 * just logs them. Only two callbacks act on the view: each player state change calls
 * maybeShowController(false), and the first rendered frame calls hideShutterView. The shared
 * window field is scratch space that onTimelineChanged fills when it reads the last window of the
 * new timeline.
 */
package ge.myvideo.hlsstremreader.player.components

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.video.VideoListener

import ge.myvideo.hlsstremreader.player.components.playerViews.BasePlayerView

import timber.log.Timber

/**
 * The same instance can be registered as player event, video, text and time bar scrub listener;
 * each role only needs the matching override group below.
 */
class ComponentListener(val player: BasePlayerView) : Player.EventListener, VideoListener, TextOutput, TimeBar.OnScrubListener {

    /**
     * Passed to Timeline.getWindow, which fills this object in place, so each timeline change
     * reuses one Window instead of allocating a new one.
     */
    val window: Timeline.Window = Timeline.Window()


    // TimeBar.OnScrubListener implementation
    override fun onScrubStart(timeBar: TimeBar?, position: Long) {
        // The treeCount check skips building the interpolated message when no Timber tree is
        // planted; every log call in this class uses the same guard.
        if (Timber.treeCount() > 0) Timber.d("onScrubStart(position = $position)")
    }

    override fun onScrubMove(timeBar: TimeBar?, position: Long) {
        if (Timber.treeCount() > 0) Timber.d("onScrubMove(position = $position)")
    }

    override fun onScrubStop(timeBar: TimeBar?, position: Long, canceled: Boolean) {
        if (Timber.treeCount() > 0) Timber.d("onScrubStop(position = $position, canceled = $canceled)")
    }

    // EventListener implementation
    override fun onLoadingChanged(isLoading: Boolean) {
        if (Timber.treeCount() > 0) Timber.d("PLAYBACKEX onLoadingChanged $isLoading")
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Runs on every state change, before the log line, with false as its argument regardless
        // of playWhenReady or playbackState.
        player.maybeShowController(false)
        if (Timber.treeCount() > 0) Timber.d("PLAYBACKEX onPlayerStateChanged playWhenReady = $playWhenReady, playbackState = $playbackState")
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        if (Timber.treeCount() > 0) Timber.d("onRepeatModeChanged $repeatMode")
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

    }

    override fun onPositionDiscontinuity(reason: Int) {
        if (Timber.treeCount() > 0) Timber.d("onPositionDiscontinuity")
    }

    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
        // The timeline is static when it is not empty and its last window is not dynamic
        val isTimelineStatic = !timeline.isEmpty && !timeline.getWindow(timeline.windowCount - 1, window).isDynamic
        // The static flag is only logged here; for an empty timeline it is false, and otherwise it
        // is the negation of the last window's isDynamic.
        if (Timber.treeCount() > 0) Timber.d("onTimelineChanged RWND isTimelineStatic $isTimelineStatic")
    }

    override fun onCues(cues: List<Cue>?) {
        if (Timber.treeCount() > 0) Timber.d("onCues")
    }

    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        if (Timber.treeCount() > 0) Timber.d("onVideoSizeChanged")
    }

    override fun onSeekProcessed() {

    }

    override fun onRenderedFirstFrame() {
        if (Timber.treeCount() > 0) Timber.d("onRenderedFirstFrame")
        // Called once the first video frame has been drawn.
        player.hideShutterView()
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {
        if (Timber.treeCount() > 0) Timber.d("onPlaybackParametersChanged")
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
        if (Timber.treeCount() > 0) Timber.d("onTracksChanged(trackGroups = $trackGroups, trackSelections = $trackSelections)")
    }


    override fun onPlayerError(error: ExoPlaybackException?) {
        // The safe call logs "null" when the error or its cause is null instead of throwing.
        if (Timber.treeCount() > 0) Timber.d("PLAYBACKEX onPlayerError ${error?.cause}")
    }
}
