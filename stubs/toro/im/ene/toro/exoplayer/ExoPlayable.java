// Stand-in for Toro 3.x's im.ene.toro.exoplayer.ExoPlayable: a Playable over a SimpleExoPlayer from an
// ExoCreator.
package im.ene.toro.exoplayer;

import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import im.ene.toro.media.PlaybackInfo;
import java.util.LinkedHashSet;
import java.util.Set;

public class ExoPlayable implements Playable {

  private final ExoCreator creator;
  private final Uri mediaUri;
  @Nullable private final String fileExt;
  private final Set<EventListener> listeners = new LinkedHashSet<>();

  private PlaybackInfo playbackInfo = new PlaybackInfo();
  @Nullable private SimpleExoPlayer player;
  @Nullable private MediaSource mediaSource;
  @Nullable private PlayerView playerView;

  public ExoPlayable(ExoCreator creator, Uri uri, @Nullable String fileExt) {
    this.creator = creator;
    this.mediaUri = uri;
    this.fileExt = fileExt;
  }

  @Override
  public void prepare(boolean prepareSource) {
    if (player == null) {
      // A new SimpleExoPlayer is built for each playable here and fully released in release(),
      // unlike Toro, whose ToroExo lends players from a pool kept per creator and takes them back
      // on release.
      player = creator.createPlayer();
      for (EventListener listener : listeners) attach(player, listener);
    }
    if (playerView != null && playerView.getPlayer() != player) playerView.setPlayer(player);
    if (prepareSource && mediaSource == null) {
      mediaSource = creator.createMediaSource(mediaUri, fileExt);
      player.prepare(mediaSource);
      restorePosition();
    }
  }

  private void restorePosition() {
    if (player != null && playbackInfo.getResumeWindow() != C.INDEX_UNSET) {
      long position = playbackInfo.getResumePosition();
      player.seekTo(playbackInfo.getResumeWindow(), position == C.TIME_UNSET ? 0 : position);
    }
  }

  @Override
  public void setPlayerView(@Nullable PlayerView playerView) {
    if (this.playerView == playerView) return;
    if (this.playerView != null && this.playerView.getPlayer() == player) {
      this.playerView.setPlayer(null);
    }
    this.playerView = playerView;
    if (playerView != null && player != null) playerView.setPlayer(player);
  }

  @Nullable
  @Override
  public PlayerView getPlayerView() {
    return playerView;
  }

  @Override
  public void play() {
    prepare(true);
    player.setPlayWhenReady(true);
  }

  @Override
  public void pause() {
    if (player != null) player.setPlayWhenReady(false);
  }

  @Override
  public void reset() {
    playbackInfo = new PlaybackInfo();
    if (player != null) player.stop(true);
    mediaSource = null;
  }

  @Override
  public void release() {
    setPlayerView(null);
    if (player != null) {
      updatePlaybackInfo();
      player.release();
      player = null;
    }
    mediaSource = null;
  }

  private void updatePlaybackInfo() {
    if (player == null || player.getPlaybackState() == Player.STATE_IDLE && mediaSource == null) {
      return;
    }
    playbackInfo = new PlaybackInfo(player.getCurrentWindowIndex(),
        player.isCurrentWindowSeekable() ? Math.max(0, player.getCurrentPosition()) : C.TIME_UNSET);
  }

  @Override
  public PlaybackInfo getPlaybackInfo() {
    updatePlaybackInfo();
    return new PlaybackInfo(playbackInfo);
  }

  @Override
  public void setPlaybackInfo(PlaybackInfo playbackInfo) {
    this.playbackInfo = new PlaybackInfo(playbackInfo);
    if (mediaSource != null) restorePosition();
  }

  @Override
  public void addEventListener(EventListener listener) {
    if (listener != null && listeners.add(listener) && player != null) attach(player, listener);
  }

  @Override
  public void removeEventListener(EventListener listener) {
    if (listener != null && listeners.remove(listener) && player != null) {
      player.removeListener(listener);
      player.removeVideoListener(listener);
      player.removeTextOutput(listener);
    }
  }

  private static void attach(SimpleExoPlayer player, EventListener listener) {
    player.addListener(listener);
    player.addVideoListener(listener);
    player.addTextOutput(listener);
  }

  @Override
  public boolean isPlaying() {
    return player != null && player.getPlayWhenReady();
  }

  @Nullable
  @Override
  public Player getPlayer() {
    return player;
  }

  @Override
  public Uri getMediaUri() {
    return mediaUri;
  }
}
