// Stand-in for Toro 3.x's im.ene.toro.exoplayer.ExoPlayerViewHelper in the app's fork: built from a
// Config, and able to switch to another media URI in place (swithcPlayable). It plays a ToroPlayer's
// PlayerView and reports the player's states to the ToroPlayer event listeners.
package im.ene.toro.exoplayer;

import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ExoPlayerViewHelper {

  private final ToroPlayer player;
  private final PlayerView playerView;
  private final Set<Playable.EventListener> eventListeners = new LinkedHashSet<>();
  private final CopyOnWriteArraySet<ToroPlayer.EventListener> playerEventListeners =
      new CopyOnWriteArraySet<>();
  private final Playable.EventListener stateListener = new Playable.DefaultEventListener() {
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      for (ToroPlayer.EventListener listener : playerEventListeners) {
        switch (playbackState) {
          case Player.STATE_BUFFERING:
            listener.onBuffering();
            break;
          case Player.STATE_READY:
            if (playWhenReady) listener.onPlaying();
            else listener.onPaused();
            break;
          case Player.STATE_ENDED:
            listener.onCompleted();
            break;
          default:
            break;
        }
      }
    }
  };

  private Playable playable;

  public ExoPlayerViewHelper(ToroPlayer player, Uri uri, Config config) {
    if (!(player.getPlayerView() instanceof PlayerView)) {
      throw new IllegalArgumentException("Require a PlayerView");
    }
    this.player = player;
    this.playerView = (PlayerView) player.getPlayerView();
    this.playable = createPlayable(uri, config);
  }

  private Playable createPlayable(Uri uri, Config config) {
    Playable created =
        ToroExo.with(playerView.getContext()).getCreator(config).createPlayable(uri, null);
    created.addEventListener(stateListener);
    for (Playable.EventListener listener : eventListeners) created.addEventListener(listener);
    return created;
  }

  /**
   * The container argument is ignored in this stub, unlike Toro's player helper, which keeps the
   * Container it is initialized with; here only the playback info is applied before the Playable
   * is prepared and bound to the PlayerView.
   */
  public void initialize(Container container, PlaybackInfo playbackInfo) {
    playable.setPlaybackInfo(playbackInfo);
    playable.prepare(true);
    playable.setPlayerView(playerView);
  }

  /** Switches to another URI (e.g. another quality), keeping the position and the playing state. */
  public void swithcPlayable(Uri uri, Config config) {
    PlaybackInfo info = playable.getPlaybackInfo();
    boolean wasPlaying = playable.isPlaying();
    playable.release();
    playable = createPlayable(uri, config);
    playable.setPlaybackInfo(info);
    playable.prepare(true);
    playable.setPlayerView(playerView);
    if (wasPlaying) playable.play();
  }

  public void addEventListener(Playable.EventListener listener) {
    if (listener != null && eventListeners.add(listener)) playable.addEventListener(listener);
  }

  public void removeEventListener(@Nullable Playable.EventListener listener) {
    if (listener != null && eventListeners.remove(listener)) playable.removeEventListener(listener);
  }

  public void addPlayerEventListener(ToroPlayer.EventListener listener) {
    if (listener != null) playerEventListeners.add(listener);
  }

  public void removePlayerEventListener(@Nullable ToroPlayer.EventListener listener) {
    playerEventListeners.remove(listener);
  }

  public void play() {
    playable.play();
  }

  public void pause() {
    playable.pause();
  }

  public boolean isPlaying() {
    return playable.isPlaying();
  }

  public PlaybackInfo getLatestPlaybackInfo() {
    return playable.getPlaybackInfo();
  }

  public void release() {
    playable.setPlayerView(null);
    playable.release();
  }
}
