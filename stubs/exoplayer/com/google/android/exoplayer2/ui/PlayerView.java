// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.ui.PlayerView: a content frame (shutter
// and a TextureView the player renders into) sized to the video by the resize mode, an overlay frame
// and a controller. The controller layout is the one named by the app's controller_layout_id attribute
// when its layouts declare it; views written inside the PlayerView element also become the controller.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoListener;
import java.util.ArrayList;
import java.util.List;

public class PlayerView extends FrameLayout {

  private final AspectRatioFrameLayout contentFrame;
  private final View shutterView;
  private final TextureView surfaceView;
  private final FrameLayout overlayFrameLayout;
  private final PlayerControlView controller;
  private final ComponentListener componentListener = new ComponentListener();

  @Nullable private Player player;
  private boolean useController = true;
  private int controllerShowTimeoutMs = PlayerControlView.DEFAULT_SHOW_TIMEOUT_MS;
  private boolean controllerHideOnTouch = true;
  private boolean controllerAutoShow = true;
  private boolean controllerHideDuringAds = true;

  public PlayerView(Context context) {
    this(context, null);
  }

  public PlayerView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Only controller_layout_id is read from attrs here. The library also reads use_controller,
   * resize_mode, surface_type, show_timeout and hide_on_touch. Its view adds subtitle, artwork and
   * buffering views, which this stub lacks.
   */
  public PlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

    contentFrame = new AspectRatioFrameLayout(context);
    contentFrame.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT, Gravity.CENTER));
    // This stub always renders video into a TextureView. The library uses a SurfaceView unless
    // surface_type selects texture_view.
    surfaceView = new TextureView(context);
    surfaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    contentFrame.addView(surfaceView);
    shutterView = new View(context);
    shutterView.setBackgroundColor(Color.BLACK);
    contentFrame.addView(shutterView, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    addView(contentFrame);

    overlayFrameLayout = new FrameLayout(context);
    addView(overlayFrameLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT));

    controller = new PlayerControlView(context, null, 0, controllerLayoutId(context, attrs));
    addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    controller.hide();
  }

  /** The app's controller_layout_id attribute, when its resources declare one. */
  private static int controllerLayoutId(Context context, @Nullable AttributeSet attrs) {
    if (attrs == null) return 0;
    int attr = context.getResources().getIdentifier("controller_layout_id", "attr",
        context.getPackageName());
    if (attr == 0) return 0;
    TypedArray a = context.obtainStyledAttributes(attrs, new int[] {attr});
    try {
      return a.getResourceId(0, 0);
    } finally {
      a.recycle();
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    List<View> written = new ArrayList<>();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child != contentFrame && child != overlayFrameLayout && child != controller) {
        written.add(child);
      }
    }
    if (written.isEmpty()) return;
    for (View child : written) {
      removeView(child);
      controller.addView(child);
    }
    controller.bindViews();
  }

  public void setPlayer(@Nullable Player player) {
    if (this.player == player) return;
    if (this.player != null) {
      this.player.removeListener(componentListener);
      if (this.player instanceof SimpleExoPlayer) {
        SimpleExoPlayer old = (SimpleExoPlayer) this.player;
        old.removeVideoListener(componentListener);
        old.clearVideoTextureView(surfaceView);
      }
    }
    this.player = player;
    if (useController) controller.setPlayer(player);
    shutterView.setVisibility(VISIBLE);
    if (player == null) {
      hideController();
      return;
    }
    // Only the video listener and texture view are attached here. The library also attaches a text
    // output so that cues reach its subtitle view.
    if (player instanceof SimpleExoPlayer) {
      SimpleExoPlayer exoPlayer = (SimpleExoPlayer) player;
      exoPlayer.addVideoListener(componentListener);
      exoPlayer.setVideoTextureView(surfaceView);
    }
    player.addListener(componentListener);
    maybeShowController(false);
  }

  @Nullable
  public Player getPlayer() {
    return player;
  }

  public void setResizeMode(int resizeMode) {
    contentFrame.setResizeMode(resizeMode);
  }

  public int getResizeMode() {
    return contentFrame.getResizeMode();
  }

  public boolean getUseController() {
    return useController;
  }

  public void setUseController(boolean useController) {
    if (this.useController == useController) return;
    this.useController = useController;
    if (useController) {
      controller.setPlayer(player);
    } else {
      controller.hide();
      controller.setPlayer(null);
    }
  }

  public int getControllerShowTimeoutMs() {
    return controllerShowTimeoutMs;
  }

  public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
    this.controllerShowTimeoutMs = controllerShowTimeoutMs;
    if (controller.isVisible()) showController();
  }

  public boolean getControllerHideOnTouch() {
    return controllerHideOnTouch;
  }

  public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
    this.controllerHideOnTouch = controllerHideOnTouch;
  }

  public boolean getControllerAutoShow() {
    return controllerAutoShow;
  }

  public void setControllerAutoShow(boolean controllerAutoShow) {
    this.controllerAutoShow = controllerAutoShow;
  }

  public boolean getControllerHideDuringAds() {
    return controllerHideDuringAds;
  }

  public void setControllerHideDuringAds(boolean controllerHideDuringAds) {
    this.controllerHideDuringAds = controllerHideDuringAds;
  }

  public void setControllerVisibilityListener(
      @Nullable PlayerControlView.VisibilityListener listener) {
    controller.setVisibilityListener(listener);
  }

  public void showController() {
    showController(shouldShowControllerIndefinitely());
  }

  public void hideController() {
    controller.hide();
  }

  public boolean isControllerVisible() {
    return controller.isVisible();
  }

  public FrameLayout getOverlayFrameLayout() {
    return overlayFrameLayout;
  }

  public View getVideoSurfaceView() {
    return surfaceView;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!useController || player == null || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
      return false;
    }
    if (!controller.isVisible()) {
      maybeShowController(true);
    } else if (controllerHideOnTouch) {
      controller.hide();
    }
    return true;
  }

  private boolean isPlayingAd() {
    return player != null && player.isPlayingAd() && player.getPlayWhenReady();
  }

  private void maybeShowController(boolean isForced) {
    if (isPlayingAd() && controllerHideDuringAds) return;
    if (!useController || player == null) return;
    boolean wasShowingIndefinitely = controller.isVisible() && controller.getShowTimeoutMs() <= 0;
    boolean showIndefinitely = shouldShowControllerIndefinitely();
    if (isForced || wasShowingIndefinitely || showIndefinitely) {
      showController(showIndefinitely);
    }
  }

  private boolean shouldShowControllerIndefinitely() {
    if (player == null) return true;
    int state = player.getPlaybackState();
    return controllerAutoShow
        && (state == Player.STATE_IDLE || state == Player.STATE_ENDED || !player.getPlayWhenReady());
  }

  private void showController(boolean showIndefinitely) {
    if (!useController) return;
    controller.setShowTimeoutMs(showIndefinitely ? 0 : controllerShowTimeoutMs);
    controller.show();
  }

  private void updateForCurrentTrackSelections() {
    if (player == null) return;
    TrackSelectionArray selections = player.getCurrentTrackSelections();
    for (int i = 0; i < selections.length; i++) {
      if (player.getRendererType(i) == C.TRACK_TYPE_VIDEO && selections.get(i) != null) return;
    }
    shutterView.setVisibility(VISIBLE);
  }

  private final class ComponentListener implements Player.EventListener, VideoListener {

    /**
     * This stub ignores unappliedRotationDegrees. With a TextureView the library inverts the
     * aspect ratio and applies a rotation transform for 90 and 270 degrees.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
        float pixelWidthHeightRatio) {
      contentFrame.setAspectRatio(height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);
    }

    @Override
    public void onRenderedFirstFrame() {
      shutterView.setVisibility(INVISIBLE);
    }

    @Override
    public void onTracksChanged(TrackGroupArray tracks, TrackSelectionArray selections) {
      updateForCurrentTrackSelections();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      if (isPlayingAd() && controllerHideDuringAds) {
        hideController();
      } else {
        maybeShowController(false);
      }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
      if (isPlayingAd() && controllerHideDuringAds) hideController();
    }
  }
}
