// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.SimpleExoPlayer. There are no decoders
// on this host, so the player is a clock over what the media source's preparation found: prepare()
// loads the source on a loading thread (really fetching it), then the player goes BUFFERING -> READY;
// with playWhenReady the position advances with the clock on the player's looper; a static window
// ends in STATE_ENDED, a dynamic (live) one is reloaded when the position reaches its end. A failed
// load reports an ExoPlaybackException of TYPE_SOURCE. A pre-roll from an ads source plays first.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.TextureView;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SimpleExoPlayer implements Player {

  private final int[] rendererTypes;
  private final TrackSelector trackSelector;
  private final Handler handler;
  private final ExecutorService loader;
  private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
  private final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<>();
  private final CopyOnWriteArraySet<TextOutput> textOutputs = new CopyOnWriteArraySet<>();
  private final Runnable deadline = new Runnable() {
    @Override
    public void run() {
      onClockDeadline();
    }
  };
  private final Runnable refresh = new Runnable() {
    @Override
    public void run() {
      startLoad();
    }
  };

  private boolean released;
  private boolean playWhenReady;
  private int playbackState = STATE_IDLE;
  private boolean isLoading;
  private int generation;

  @Nullable private MediaSource mediaSource;
  @Nullable private MediaSource.Prepared prepared;
  private Timeline timeline = Timeline.EMPTY;
  private TrackGroupArray trackGroups = TrackGroupArray.EMPTY;
  private TrackSelectionArray trackSelections;

  /** Position in the period (content), advanced by the clock. */
  private long positionMs;
  /** A seek (window position) made before the source was prepared; TIME_UNSET for the default. */
  private long pendingWindowPositionMs = C.TIME_UNSET;
  private boolean clockRunning;
  private long clockBaseMs;

  @Nullable private AdsLoader adsLoader;
  private boolean inAd;
  private boolean adStarted;
  private boolean adPaused;
  private long adPositionMs;
  private long adDurationMs;

  @Nullable private Object videoOutput;
  private boolean firstFrameRendered;

  protected SimpleExoPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector) {
    this.rendererTypes = renderersFactory.getRendererTypes();
    this.trackSelector = trackSelector;
    this.trackSelections = new TrackSelectionArray(new TrackSelection[rendererTypes.length]);
    this.handler = new Handler(Util.getLooper());
    this.loader = Executors.newSingleThreadExecutor(new ThreadFactory() {
      @Override
      public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "ExoPlayer:Loader");
        thread.setDaemon(true);
        return thread;
      }
    });
  }

  // Listeners.

  @Override
  public void addListener(EventListener listener) {
    if (listener != null) listeners.add(listener);
  }

  @Override
  public void removeListener(EventListener listener) {
    listeners.remove(listener);
  }

  public void addVideoListener(VideoListener listener) {
    if (listener != null) videoListeners.add(listener);
  }

  public void removeVideoListener(VideoListener listener) {
    videoListeners.remove(listener);
  }

  public void addTextOutput(TextOutput listener) {
    if (listener != null) textOutputs.add(listener);
  }

  public void removeTextOutput(TextOutput listener) {
    textOutputs.remove(listener);
  }

  // Video output: the first frame counts as rendered once the player is ready with a video track
  // and has somewhere to render.

  public void setVideoTextureView(@Nullable TextureView textureView) {
    setVideoOutput(textureView);
  }

  public void clearVideoTextureView(@Nullable TextureView textureView) {
    if (textureView != null && textureView == videoOutput) setVideoOutput(null);
  }

  public void setVideoSurfaceView(@Nullable SurfaceView surfaceView) {
    setVideoOutput(surfaceView);
  }

  public void clearVideoSurfaceView(@Nullable SurfaceView surfaceView) {
    if (surfaceView != null && surfaceView == videoOutput) setVideoOutput(null);
  }

  private void setVideoOutput(@Nullable Object output) {
    if (output == videoOutput) return;
    videoOutput = output;
    firstFrameRendered = false;
    maybeRenderFirstFrame();
  }

  // Preparation.

  public void prepare(MediaSource mediaSource) {
    prepare(mediaSource, true, true);
  }

  public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
    if (released) return;
    int gen = ++generation;
    cancelScheduled();
    syncClock();
    clockRunning = false;
    if (this.mediaSource != null && this.mediaSource != mediaSource) {
      this.mediaSource.releaseSource();
    }
    this.mediaSource = mediaSource;
    endAd();
    firstFrameRendered = false;
    if (resetPosition) {
      positionMs = 0;
      pendingWindowPositionMs = C.TIME_UNSET;
    } else if (prepared != null) {
      pendingWindowPositionMs = positionMs - C.usToMs(prepared.windowOffsetInPeriodUs);
    }
    prepared = null;
    if (resetState) {
      resetTimelineAndTracks();
      if (gen != generation) return;
    }
    if (mediaSource == null) {
      final int failed = gen;
      handler.post(new Runnable() {
        @Override
        public void run() {
          if (failed != generation) return;
          fail(ExoPlaybackException.createForUnexpected(
              new NullPointerException("The media source is null")));
        }
      });
    }
    setLoading(true);
    if (gen != generation) return;
    setState(STATE_BUFFERING);
    if (gen != generation || mediaSource == null) return;
    startLoad();
  }

  private void startLoad() {
    final int gen = generation;
    final MediaSource source = mediaSource;
    final MediaSource.Prepared previous = prepared;
    if (source == null || released) return;
    setLoading(true);
    loader.execute(new Runnable() {
      @Override
      public void run() {
        try {
          final MediaSource.Prepared result = source.prepareSourceBlocking(previous);
          handler.post(new Runnable() {
            @Override
            public void run() {
              if (gen == generation) onSourcePrepared(result, previous == null);
            }
          });
        } catch (final IOException e) {
          handler.post(new Runnable() {
            @Override
            public void run() {
              if (gen == generation) fail(ExoPlaybackException.createForSource(e));
            }
          });
        } catch (final RuntimeException e) {
          handler.post(new Runnable() {
            @Override
            public void run() {
              if (gen == generation) fail(ExoPlaybackException.createForUnexpected(e));
            }
          });
        }
      }
    });
  }

  private void onSourcePrepared(MediaSource.Prepared result, boolean firstPreparation) {
    int gen = generation;
    syncClock();
    prepared = result;
    timeline = new SinglePeriodTimeline(result.periodDurationUs(), result.windowDurationUs,
        result.windowOffsetInPeriodUs, result.defaultPositionUs, result.isSeekable,
        result.isDynamic, result.manifest);
    for (EventListener listener : listeners) {
      listener.onTimelineChanged(timeline, result.manifest, firstPreparation
          ? TIMELINE_CHANGE_REASON_PREPARED : TIMELINE_CHANGE_REASON_DYNAMIC);
    }
    if (gen != generation) return;
    if (firstPreparation) {
      trackGroups = result.trackGroups;
      trackSelections =
          new TrackSelectionArray(trackSelector.selectTracks(rendererTypes, trackGroups));
      for (EventListener listener : listeners) {
        listener.onTracksChanged(trackGroups, trackSelections);
      }
      if (gen != generation) return;
      long windowPositionMs = pendingWindowPositionMs != C.TIME_UNSET ? pendingWindowPositionMs
          : C.usToMs(result.defaultPositionUs);
      pendingWindowPositionMs = C.TIME_UNSET;
      positionMs = clampToPeriod(windowPositionMs + C.usToMs(result.windowOffsetInPeriodUs));
      if (result.adsLoader != null) {
        adsLoader = result.adsLoader;
        inAd = true;
        adPositionMs = 0;
        adDurationMs = C.usToMs(result.preRollDurationUs);
        adsLoader.onAdPlaybackEvent(AdsLoader.AD_EVENT_LOADED);
      }
      reportVideoSize();
      if (gen != generation) return;
    }
    setLoading(false);
    if (gen != generation) return;
    if (positionMs < C.usToMs(result.windowOffsetInPeriodUs)) {
      fail(ExoPlaybackException.createForSource(new BehindLiveWindowException()));
      return;
    }
    long endMs = periodEndMs();
    boolean atEnd = !inAd && endMs != C.TIME_UNSET && positionMs >= endMs;
    if (atEnd && result.isDynamic) {
      setState(STATE_BUFFERING);
      if (gen == generation) handler.postDelayed(refresh, result.refreshIntervalMs);
      return;
    }
    setState(atEnd ? STATE_ENDED : STATE_READY);
    if (gen != generation) return;
    maybeRenderFirstFrame();
    maybeReportAdPlayback();
    updateClock();
  }

  private void fail(ExoPlaybackException error) {
    int gen = generation;
    cancelScheduled();
    syncClock();
    clockRunning = false;
    setLoading(false);
    if (gen != generation) return;
    for (EventListener listener : listeners) {
      listener.onPlayerError(error);
    }
    if (gen != generation) return;
    setState(STATE_IDLE);
  }

  // Playback control.

  @Override
  public int getPlaybackState() {
    return playbackState;
  }

  @Override
  public void setPlayWhenReady(boolean playWhenReady) {
    if (this.playWhenReady == playWhenReady) return;
    syncClock();
    this.playWhenReady = playWhenReady;
    int gen = generation;
    for (EventListener listener : listeners) {
      listener.onPlayerStateChanged(playWhenReady, playbackState);
    }
    if (gen != generation) return;
    maybeReportAdPlayback();
    updateClock();
  }

  @Override
  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  @Override
  public boolean isLoading() {
    return isLoading;
  }

  @Override
  public void seekToDefaultPosition() {
    seekTo(getCurrentWindowIndex(), C.TIME_UNSET);
  }

  @Override
  public void seekTo(long positionMs) {
    seekTo(getCurrentWindowIndex(), positionMs);
  }

  @Override
  public void seekTo(int windowIndex, long windowPositionMs) {
    if (released) return;
    if (windowIndex < 0 || (!timeline.isEmpty() && windowIndex >= timeline.getWindowCount())) {
      throw new IllegalSeekPositionException(timeline, windowIndex, windowPositionMs);
    }
    final int gen = generation;
    syncClock();
    if (prepared == null) {
      pendingWindowPositionMs = windowPositionMs;
      notifySeek(gen);
      return;
    }
    long offsetMs = C.usToMs(prepared.windowOffsetInPeriodUs);
    positionMs = clampToPeriod(windowPositionMs == C.TIME_UNSET
        ? offsetMs + C.usToMs(prepared.defaultPositionUs) : offsetMs + windowPositionMs);
    if (playbackState == STATE_IDLE) {
      notifySeek(gen);
      return;
    }
    for (EventListener listener : listeners) {
      listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
    }
    if (gen != generation) return;
    cancelScheduled();
    setState(STATE_BUFFERING);
    if (gen != generation) return;
    updateClock();
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (gen != generation) return;
        long endMs = periodEndMs();
        boolean atEnd = !inAd && endMs != C.TIME_UNSET && positionMs >= endMs;
        if (atEnd && prepared.isDynamic) {
          startLoad();
        } else {
          setState(atEnd ? STATE_ENDED : STATE_READY);
        }
        if (gen != generation) return;
        for (EventListener listener : listeners) {
          listener.onSeekProcessed();
        }
        if (gen != generation) return;
        maybeRenderFirstFrame();
        maybeReportAdPlayback();
        updateClock();
      }
    });
  }

  private void notifySeek(final int gen) {
    for (EventListener listener : listeners) {
      listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
    }
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (gen != generation) return;
        for (EventListener listener : listeners) {
          listener.onSeekProcessed();
        }
      }
    });
  }

  @Override
  public void stop() {
    stop(false);
  }

  @Override
  public void stop(boolean reset) {
    if (released) return;
    int gen = ++generation;
    cancelScheduled();
    syncClock();
    clockRunning = false;
    endAd();
    setLoading(false);
    if (gen != generation) return;
    if (reset) {
      if (mediaSource != null) mediaSource.releaseSource();
      mediaSource = null;
      prepared = null;
      positionMs = 0;
      pendingWindowPositionMs = C.TIME_UNSET;
      resetTimelineAndTracks();
      if (gen != generation) return;
    }
    setState(STATE_IDLE);
  }

  @Override
  public void release() {
    if (released) return;
    released = true;
    generation++;
    cancelScheduled();
    syncClock();
    clockRunning = false;
    loader.shutdownNow();
    if (mediaSource != null) mediaSource.releaseSource();
    mediaSource = null;
    videoOutput = null;
    inAd = false;
    playbackState = STATE_IDLE;
    isLoading = false;
  }

  // State queries.

  @Override
  public int getRendererCount() {
    return rendererTypes.length;
  }

  @Override
  public int getRendererType(int index) {
    return rendererTypes[index];
  }

  @Override
  public TrackGroupArray getCurrentTrackGroups() {
    return trackGroups;
  }

  @Override
  public TrackSelectionArray getCurrentTrackSelections() {
    return trackSelections;
  }

  @Override
  public Timeline getCurrentTimeline() {
    return timeline;
  }

  @Override
  public int getCurrentPeriodIndex() {
    return 0;
  }

  @Override
  public int getCurrentWindowIndex() {
    return 0;
  }

  @Override
  public long getDuration() {
    if (inAd) return adDurationMs;
    return prepared == null ? C.TIME_UNSET : C.usToMs(prepared.windowDurationUs);
  }

  @Override
  public long getCurrentPosition() {
    long elapsed = clockRunning ? SystemClock.elapsedRealtime() - clockBaseMs : 0;
    if (inAd) return Math.min(adPositionMs + elapsed, adDurationMs);
    if (prepared == null) {
      return pendingWindowPositionMs == C.TIME_UNSET ? 0 : pendingWindowPositionMs;
    }
    return clampToPeriod(positionMs + elapsed) - C.usToMs(prepared.windowOffsetInPeriodUs);
  }

  @Override
  public long getBufferedPosition() {
    if (prepared == null || inAd) return getCurrentPosition();
    long duration = getDuration();
    return duration == C.TIME_UNSET ? getCurrentPosition() : duration;
  }

  @Override
  public boolean isCurrentWindowDynamic() {
    return prepared != null && prepared.isDynamic;
  }

  @Override
  public boolean isCurrentWindowSeekable() {
    return prepared != null && prepared.isSeekable;
  }

  @Override
  public boolean isPlayingAd() {
    return inAd;
  }

  // The clock.

  private long periodEndMs() {
    if (prepared == null) return C.TIME_UNSET;
    long durationUs = prepared.periodDurationUs();
    return durationUs == C.TIME_UNSET ? C.TIME_UNSET : C.usToMs(durationUs);
  }

  private long clampToPeriod(long periodPositionMs) {
    long endMs = periodEndMs();
    long position = Math.max(0, periodPositionMs);
    return endMs == C.TIME_UNSET ? position : Math.min(position, endMs);
  }

  /** Folds the time the clock ran into the position. */
  private void syncClock() {
    long now = SystemClock.elapsedRealtime();
    if (clockRunning) {
      long elapsed = now - clockBaseMs;
      if (inAd) {
        adPositionMs = Math.min(adDurationMs, adPositionMs + elapsed);
      } else {
        positionMs = clampToPeriod(positionMs + elapsed);
      }
    }
    clockBaseMs = now;
  }

  /** Runs the clock while ready with playWhenReady, and schedules the end of what is playing. */
  private void updateClock() {
    syncClock();
    handler.removeCallbacks(deadline);
    clockRunning = !released && playbackState == STATE_READY && playWhenReady;
    if (!clockRunning) return;
    long remaining;
    if (inAd) {
      remaining = adDurationMs - adPositionMs;
    } else {
      long endMs = periodEndMs();
      remaining = endMs == C.TIME_UNSET ? C.TIME_UNSET : endMs - positionMs;
    }
    if (remaining != C.TIME_UNSET) handler.postDelayed(deadline, Math.max(0, remaining));
  }

  private void onClockDeadline() {
    syncClock();
    int gen = generation;
    if (inAd) {
      if (adPositionMs >= adDurationMs) {
        AdsLoader finished = adsLoader;
        endAd();
        if (finished != null) finished.onAdPlaybackEvent(AdsLoader.AD_EVENT_ENDED);
        if (gen != generation) return;
        for (EventListener listener : listeners) {
          listener.onPositionDiscontinuity(DISCONTINUITY_REASON_AD_INSERTION);
        }
        if (gen != generation) return;
      }
      updateClock();
      return;
    }
    long endMs = periodEndMs();
    if (prepared == null || endMs == C.TIME_UNSET || positionMs < endMs) {
      updateClock();
      return;
    }
    clockRunning = false;
    if (prepared.isDynamic) {
      setState(STATE_BUFFERING);
      if (gen == generation) startLoad();
    } else {
      setState(STATE_ENDED);
    }
    if (gen == generation) updateClock();
  }

  private void cancelScheduled() {
    handler.removeCallbacks(deadline);
    handler.removeCallbacks(refresh);
  }

  // Notifications.

  private void setState(int state) {
    if (playbackState == state) return;
    playbackState = state;
    for (EventListener listener : listeners) {
      listener.onPlayerStateChanged(playWhenReady, state);
    }
  }

  private void setLoading(boolean loading) {
    if (isLoading == loading) return;
    isLoading = loading;
    for (EventListener listener : listeners) {
      listener.onLoadingChanged(loading);
    }
  }

  private void resetTimelineAndTracks() {
    int gen = generation;
    if (!timeline.isEmpty()) {
      timeline = Timeline.EMPTY;
      for (EventListener listener : listeners) {
        listener.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_RESET);
      }
      if (gen != generation) return;
    }
    if (!trackGroups.isEmpty()) {
      trackGroups = TrackGroupArray.EMPTY;
      trackSelections = new TrackSelectionArray(new TrackSelection[rendererTypes.length]);
      for (EventListener listener : listeners) {
        listener.onTracksChanged(trackGroups, trackSelections);
      }
    }
  }

  @Nullable
  private Format selectedVideoFormat() {
    for (int i = 0; i < trackSelections.length; i++) {
      TrackSelection selection = trackSelections.get(i);
      if (selection != null && MimeTypes.isVideo(selection.getSelectedFormat().sampleMimeType)) {
        return selection.getSelectedFormat();
      }
    }
    return null;
  }

  private void reportVideoSize() {
    Format format = selectedVideoFormat();
    if (format == null || format.width <= 0 || format.height <= 0) return;
    for (VideoListener listener : videoListeners) {
      listener.onVideoSizeChanged(format.width, format.height, 0, 1f);
    }
  }

  private void maybeRenderFirstFrame() {
    if (firstFrameRendered || videoOutput == null || prepared == null
        || (playbackState != STATE_READY && playbackState != STATE_ENDED)
        || selectedVideoFormat() == null) {
      return;
    }
    firstFrameRendered = true;
    for (VideoListener listener : videoListeners) {
      listener.onRenderedFirstFrame();
    }
  }

  private void endAd() {
    inAd = false;
    adsLoader = null;
    adStarted = false;
    adPaused = false;
    adPositionMs = 0;
    adDurationMs = 0;
  }

  /** Tells the ads loader when the pre-roll starts, pauses and resumes. */
  private void maybeReportAdPlayback() {
    if (!inAd || adsLoader == null) return;
    if (playbackState == STATE_READY && playWhenReady) {
      if (!adStarted) {
        adStarted = true;
        adsLoader.onAdPlaybackEvent(AdsLoader.AD_EVENT_PLAY);
      } else if (adPaused) {
        adPaused = false;
        adsLoader.onAdPlaybackEvent(AdsLoader.AD_EVENT_RESUME);
      }
    } else if (adStarted && !adPaused && !playWhenReady) {
      adPaused = true;
      adsLoader.onAdPlaybackEvent(AdsLoader.AD_EVENT_PAUSE);
    }
  }
}
