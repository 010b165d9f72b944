// Stand-in for Toro 3.x's im.ene.toro.ToroPlayer: a list item (ViewHolder) that can play in a Container.
package im.ene.toro;

import android.view.View;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public interface ToroPlayer {

  View getPlayerView();

  PlaybackInfo getCurrentPlaybackInfo();

  /** Called by the Container before the first play, with the playback info it saved for the item. */
  void initialize(Container container, PlaybackInfo playbackInfo);

  void play();

  void pause();

  boolean isPlaying();

  void release();

  /** Whether the item may be chosen to play now (e.g. it is visible enough). */
  boolean wantsToPlay();

  /** The item's order in the Container (its adapter position). */
  int getPlayerOrder();

  interface EventListener {
    void onBuffering();

    void onPlaying();

    void onPaused();

    void onCompleted();
  }
}
