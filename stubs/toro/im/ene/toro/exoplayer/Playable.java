// Stand-in for Toro 3.x's im.ene.toro.exoplayer.Playable: a media item with its player, shown in a
// PlayerView.
package im.ene.toro.exoplayer;

import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.video.VideoListener;
import im.ene.toro.media.PlaybackInfo;
import java.util.List;

public interface Playable {

  /** Creates the player; with prepareSource also builds and prepares the media source. */
  void prepare(boolean prepareSource);

  void setPlayerView(@Nullable PlayerView playerView);

  @Nullable
  PlayerView getPlayerView();

  void play();

  void pause();

  void reset();

  void release();

  PlaybackInfo getPlaybackInfo();

  void setPlaybackInfo(PlaybackInfo playbackInfo);

  void addEventListener(EventListener listener);

  void removeEventListener(EventListener listener);

  boolean isPlaying();

  @Nullable
  Player getPlayer();

  Uri getMediaUri();

  interface EventListener extends Player.EventListener, VideoListener, TextOutput {}

  class DefaultEventListener implements EventListener {

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {}

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray selections) {}

    @Override
    public void onLoadingChanged(boolean isLoading) {}

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

    @Override
    public void onRepeatModeChanged(int repeatMode) {}

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

    @Override
    public void onPlayerError(ExoPlaybackException error) {}

    @Override
    public void onPositionDiscontinuity(int reason) {}

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

    @Override
    public void onSeekProcessed() {}

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
        float pixelWidthHeightRatio) {}

    @Override
    public void onRenderedFirstFrame() {}

    @Override
    public void onCues(List<Cue> cues) {}
  }
}
