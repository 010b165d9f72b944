// Stand-in for ExoPlayer 2.9's extension-cast com.google.android.exoplayer2.ext.cast.CastPlayer, in the
// app's fork (updateInternalState is public). It drives the current cast session's RemoteMediaClient
// from the real cast framework; with no cast context or no session (no device here) it reports the
// session unavailable, stays idle, and loadItem does nothing.
package com.google.android.exoplayer2.ext.cast;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import java.util.concurrent.CopyOnWriteArraySet;

public final class CastPlayer implements Player {

  public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
  }

  @Nullable private final SessionManager sessionManager;
  private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
  private final StatusListener statusListener = new StatusListener();

  @Nullable private RemoteMediaClient remoteMediaClient;
  @Nullable private SessionAvailabilityListener sessionAvailabilityListener;
  private int playbackState = STATE_IDLE;
  private boolean playWhenReady;

  /**
   * A null castContext is accepted here and leaves the player with no session manager, so it stays
   * idle and reports no session, while the library's constructor calls getSessionManager on the
   * context directly.
   */
  public CastPlayer(@Nullable CastContext castContext) {
    sessionManager = castContext == null ? null : castContext.getSessionManager();
    if (sessionManager != null) {
      sessionManager.addSessionManagerListener(statusListener, CastSession.class);
      CastSession session = sessionManager.getCurrentCastSession();
      setRemoteMediaClient(session != null ? session.getRemoteMediaClient() : null);
    }
  }

  @Nullable
  public PendingResult<RemoteMediaClient.MediaChannelResult> loadItem(MediaQueueItem item,
      long positionMs) {
    if (remoteMediaClient == null) return null;
    return remoteMediaClient.queueLoad(new MediaQueueItem[] {item}, 0,
        MediaStatus.REPEAT_MODE_REPEAT_OFF, positionMs, null);
  }

  public boolean isCastSessionAvailable() {
    return remoteMediaClient != null;
  }

  public void setSessionAvailabilityListener(@Nullable SessionAvailabilityListener listener) {
    sessionAvailabilityListener = listener;
  }

  /** Reads the remote player's state and tells the listeners what changed. */
  public void updateInternalState() {
    int state = STATE_IDLE;
    boolean remotePlayWhenReady = playWhenReady;
    if (remoteMediaClient != null) {
      switch (remoteMediaClient.getPlayerState()) {
        case MediaStatus.PLAYER_STATE_PLAYING:
          state = STATE_READY;
          remotePlayWhenReady = true;
          break;
        case MediaStatus.PLAYER_STATE_PAUSED:
          state = STATE_READY;
          remotePlayWhenReady = false;
          break;
        case MediaStatus.PLAYER_STATE_BUFFERING:
          state = STATE_BUFFERING;
          break;
        default:
          state = STATE_IDLE;
          break;
      }
    }
    if (state != playbackState || remotePlayWhenReady != playWhenReady) {
      playbackState = state;
      playWhenReady = remotePlayWhenReady;
      for (EventListener listener : listeners) {
        listener.onPlayerStateChanged(playWhenReady, playbackState);
      }
    }
  }

  private void setRemoteMediaClient(@Nullable RemoteMediaClient client) {
    if (remoteMediaClient == client) return;
    if (remoteMediaClient != null) remoteMediaClient.unregisterCallback(statusListener);
    remoteMediaClient = client;
    if (client != null) {
      client.registerCallback(statusListener);
      if (sessionAvailabilityListener != null) {
        sessionAvailabilityListener.onCastSessionAvailable();
      }
    } else if (sessionAvailabilityListener != null) {
      sessionAvailabilityListener.onCastSessionUnavailable();
    }
    updateInternalState();
  }

  public void release() {
    // Only detaches the listeners and the client, leaving the cast session running, unlike the
    // library's release, which also ends the current session.
    if (sessionManager != null) {
      sessionManager.removeSessionManagerListener(statusListener, CastSession.class);
    }
    if (remoteMediaClient != null) remoteMediaClient.unregisterCallback(statusListener);
    remoteMediaClient = null;
  }

  @Override
  public void addListener(EventListener listener) {
    if (listener != null) listeners.add(listener);
  }

  @Override
  public void removeListener(EventListener listener) {
    listeners.remove(listener);
  }

  @Override
  public int getPlaybackState() {
    return playbackState;
  }

  @Override
  public void setPlayWhenReady(boolean playWhenReady) {
    if (remoteMediaClient == null) return;
    if (playWhenReady) remoteMediaClient.play();
    else remoteMediaClient.pause();
    this.playWhenReady = playWhenReady;
  }

  @Override
  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  @Override
  public boolean isLoading() {
    return false;
  }

  @Override
  public void seekToDefaultPosition() {
    seekTo(0);
  }

  @Override
  public void seekTo(long positionMs) {
    seekTo(0, positionMs);
  }

  @Override
  public void seekTo(int windowIndex, long positionMs) {
    // The window index is ignored and the listeners get a seek discontinuity even with no client,
    // whereas the library jumps to the queue item for another window and reports the discontinuity
    // only when it has a media status.
    if (remoteMediaClient != null) remoteMediaClient.seek(positionMs);
    for (EventListener listener : listeners) {
      listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
    }
  }

  @Override
  public void stop() {
    stop(false);
  }

  @Override
  public void stop(boolean reset) {
    playbackState = STATE_IDLE;
    if (remoteMediaClient != null) remoteMediaClient.stop();
  }

  @Override
  public int getRendererCount() {
    return 3;
  }

  @Override
  public int getRendererType(int index) {
    // Any index other than 0 or 1, negatives included, gives the text type here, where the library
    // throws IndexOutOfBoundsException.
    return index == 0 ? C.TRACK_TYPE_VIDEO
        : (index == 1 ? C.TRACK_TYPE_AUDIO : C.TRACK_TYPE_TEXT);
  }

  @Override
  public TrackGroupArray getCurrentTrackGroups() {
    return TrackGroupArray.EMPTY;
  }

  @Override
  public TrackSelectionArray getCurrentTrackSelections() {
    return new TrackSelectionArray(new TrackSelection[getRendererCount()]);
  }

  @Override
  public Timeline getCurrentTimeline() {
    // Always empty here, while the library builds its timeline from the remote media queue.
    return Timeline.EMPTY;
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
    if (remoteMediaClient == null) return C.TIME_UNSET;
    long duration = remoteMediaClient.getStreamDuration();
    return duration > 0 ? duration : C.TIME_UNSET;
  }

  @Override
  public long getCurrentPosition() {
    return remoteMediaClient == null ? 0 : remoteMediaClient.getApproximateStreamPosition();
  }

  @Override
  public long getBufferedPosition() {
    return getCurrentPosition();
  }

  @Override
  public boolean isCurrentWindowDynamic() {
    return false;
  }

  @Override
  public boolean isCurrentWindowSeekable() {
    return remoteMediaClient != null;
  }

  @Override
  public boolean isPlayingAd() {
    return false;
  }

  private final class StatusListener extends RemoteMediaClient.Callback
      implements SessionManagerListener<CastSession> {

    @Override
    public void onStatusUpdated() {
      updateInternalState();
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
      setRemoteMediaClient(session.getRemoteMediaClient());
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
      setRemoteMediaClient(session.getRemoteMediaClient());
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
      setRemoteMediaClient(null);
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
      setRemoteMediaClient(null);
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int statusCode) {}

    @Override
    public void onSessionEnding(CastSession session) {}

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {}

    @Override
    public void onSessionStartFailed(CastSession session, int error) {}

    @Override
    public void onSessionStarting(CastSession session) {}
  }
}
