// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.ui.PlayerControlView: holds the controller
// layout the app gives and wires the views it finds by the library's ids (exo_play, exo_pause,
// exo_progress, exo_position, exo_duration) to the player; shows and hides itself with a timeout.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import java.util.Formatter;
import java.util.Locale;

public class PlayerControlView extends FrameLayout {

  public interface VisibilityListener {
    void onVisibilityChange(int visibility);
  }

  public static final int DEFAULT_SHOW_TIMEOUT_MS = 5000;

  private final ComponentListener componentListener = new ComponentListener();
  private final StringBuilder formatBuilder = new StringBuilder();
  private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
  private final Runnable updateProgressAction = new Runnable() {
    @Override
    public void run() {
      updateProgress();
    }
  };
  private final Runnable hideAction = new Runnable() {
    @Override
    public void run() {
      hide();
    }
  };

  @Nullable private View playButton;
  @Nullable private View pauseButton;
  @Nullable private TimeBar timeBar;
  @Nullable private TextView positionView;
  @Nullable private TextView durationView;

  @Nullable private Player player;
  @Nullable private VisibilityListener visibilityListener;
  private int showTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS;
  private long hideAtMs = C.TIME_UNSET;
  private boolean scrubbing;
  private boolean attached;

  public PlayerControlView(Context context) {
    this(context, null, 0, 0);
  }

  public PlayerControlView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0, 0);
  }

  /** controllerLayoutId: the layout inflated into the controller, or 0 for none. */
  public PlayerControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int controllerLayoutId) {
    super(context, attrs, defStyleAttr);
    // With controllerLayoutId 0 this stub inflates nothing and ignores attrs. The library inflates
    // its default controller layout and reads show_timeout and other attributes.
    if (controllerLayoutId != 0) {
      LayoutInflater.from(context).inflate(controllerLayoutId, this);
    }
    bindViews();
  }

  /** Finds the library's views among the controller's children (again after children changed). */
  void bindViews() {
    playButton = findLibraryView("exo_play");
    pauseButton = findLibraryView("exo_pause");
    View progress = findLibraryView("exo_progress");
    View position = findLibraryView("exo_position");
    View duration = findLibraryView("exo_duration");
    if (timeBar != null) timeBar.removeListener(componentListener);
    timeBar = progress instanceof TimeBar ? (TimeBar) progress : null;
    positionView = position instanceof TextView ? (TextView) position : null;
    durationView = duration instanceof TextView ? (TextView) duration : null;
    if (timeBar != null) timeBar.addListener(componentListener);
    if (playButton != null) playButton.setOnClickListener(componentListener);
    if (pauseButton != null) pauseButton.setOnClickListener(componentListener);
    updateAll();
  }

  @Nullable
  private View findLibraryView(String name) {
    // Here ids are looked up by name in the app's package, so a name the app's resources do not
    // declare gives null. The library uses its own compiled ids.
    int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
    return id == 0 ? null : findViewById(id);
  }

  public void setPlayer(@Nullable Player player) {
    if (this.player == player) return;
    if (this.player != null) this.player.removeListener(componentListener);
    this.player = player;
    if (player != null) player.addListener(componentListener);
    updateAll();
  }

  @Nullable
  public Player getPlayer() {
    return player;
  }

  public void setVisibilityListener(@Nullable VisibilityListener listener) {
    this.visibilityListener = listener;
  }

  public int getShowTimeoutMs() {
    return showTimeoutMs;
  }

  public void setShowTimeoutMs(int showTimeoutMs) {
    this.showTimeoutMs = showTimeoutMs;
    if (isVisible()) hideAfterTimeout();
  }

  public void show() {
    if (!isVisible()) {
      setVisibility(VISIBLE);
      if (visibilityListener != null) visibilityListener.onVisibilityChange(getVisibility());
      updateAll();
    }
    hideAfterTimeout();
  }

  public void hide() {
    if (isVisible()) {
      setVisibility(GONE);
      if (visibilityListener != null) visibilityListener.onVisibilityChange(getVisibility());
      removeCallbacks(updateProgressAction);
      removeCallbacks(hideAction);
      hideAtMs = C.TIME_UNSET;
    }
  }

  public boolean isVisible() {
    return getVisibility() == VISIBLE;
  }

  private void hideAfterTimeout() {
    removeCallbacks(hideAction);
    if (showTimeoutMs > 0) {
      hideAtMs = SystemClock.uptimeMillis() + showTimeoutMs;
      if (attached) postDelayed(hideAction, showTimeoutMs);
    } else {
      hideAtMs = C.TIME_UNSET;
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    attached = true;
    if (hideAtMs != C.TIME_UNSET) {
      long delayMs = hideAtMs - SystemClock.uptimeMillis();
      if (delayMs <= 0) hide();
      else postDelayed(hideAction, delayMs);
    }
    updateAll();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    attached = false;
    removeCallbacks(updateProgressAction);
    removeCallbacks(hideAction);
  }

  private boolean isPlaying() {
    return player != null && player.getPlaybackState() != Player.STATE_ENDED
        && player.getPlaybackState() != Player.STATE_IDLE && player.getPlayWhenReady();
  }

  private void updateAll() {
    boolean playing = isPlaying();
    if (playButton != null) playButton.setVisibility(playing ? GONE : VISIBLE);
    if (pauseButton != null) pauseButton.setVisibility(playing ? VISIBLE : GONE);
    if (timeBar != null) {
      timeBar.setEnabled(player != null && player.isCurrentWindowSeekable());
    }
    updateProgress();
  }

  private void updateProgress() {
    removeCallbacks(updateProgressAction);
    if (!isVisible() || !attached) return;
    long position = player == null ? 0 : player.getCurrentPosition();
    long duration = player == null ? C.TIME_UNSET : player.getDuration();
    if (durationView != null) durationView.setText(format(duration));
    if (positionView != null && !scrubbing) positionView.setText(format(position));
    if (timeBar != null) {
      timeBar.setDuration(duration == C.TIME_UNSET ? 0 : duration);
      timeBar.setBufferedPosition(player == null ? 0 : player.getBufferedPosition());
      if (!scrubbing) timeBar.setPosition(position);
    }
    if (isPlaying()) postDelayed(updateProgressAction, 1000 - (position % 1000));
  }

  private String format(long timeMs) {
    if (timeMs == C.TIME_UNSET) timeMs = 0;
    long totalSeconds = (timeMs + 500) / 1000;
    long seconds = totalSeconds % 60;
    long minutes = (totalSeconds / 60) % 60;
    long hours = totalSeconds / 3600;
    formatBuilder.setLength(0);
    return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        : formatter.format("%02d:%02d", minutes, seconds).toString();
  }

  private final class ComponentListener
      implements Player.EventListener, TimeBar.OnScrubListener, OnClickListener {

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      updateAll();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
      updateProgress();
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
      removeCallbacks(hideAction);
      scrubbing = true;
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
      if (positionView != null) positionView.setText(format(position));
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
      scrubbing = false;
      if (!canceled && player != null) player.seekTo(position);
      hideAfterTimeout();
    }

    /**
     * Only play and pause are handled in this stub. The library's controller also wires previous,
     * next, rewind, fast-forward, repeat and shuffle buttons and routes actions through a
     * ControlDispatcher.
     */
    @Override
    public void onClick(View view) {
      if (player == null) return;
      if (view == playButton) {
        if (player.getPlaybackState() == Player.STATE_ENDED) player.seekToDefaultPosition();
        player.setPlayWhenReady(true);
      } else if (view == pauseButton) {
        player.setPlayWhenReady(false);
      }
      hideAfterTimeout();
    }
  }
}
