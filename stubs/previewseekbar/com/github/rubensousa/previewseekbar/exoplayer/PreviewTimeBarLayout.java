// Stand-in for previewseekbar 2.x's exoplayer flavour
// com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBarLayout: holds a PreviewTimeBar and the
// preview frame (the FrameLayouts beside the bar, or beside a group holding it). While the bar is
// scrubbed the preview loader is asked for the position and, when the layout is enabled, the preview
// shows above the scrub position.
package com.github.rubensousa.previewseekbar.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import com.github.rubensousa.previewseekbar.base.PreviewLoader;
import com.github.rubensousa.previewseekbar.base.PreviewView;
import java.util.ArrayList;
import java.util.List;

public class PreviewTimeBarLayout extends FrameLayout
    implements PreviewView.OnPreviewChangeListener {

  @Nullable private PreviewTimeBar timeBar;
  @Nullable private PreviewLoader previewLoader;
  private boolean showingPreview;

  public PreviewTimeBarLayout(Context context) {
    this(context, null);
  }

  public PreviewTimeBarLayout(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PreviewTimeBarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    setTimeBar(findTimeBar(this));
    for (View preview : previewViews()) preview.setVisibility(INVISIBLE);
  }

  public void setPreviewLoader(@Nullable PreviewLoader previewLoader) {
    this.previewLoader = previewLoader;
  }

  @Nullable
  public PreviewTimeBar getPreviewView() {
    return timeBar;
  }

  private void setTimeBar(@Nullable PreviewTimeBar bar) {
    if (timeBar != null) timeBar.removeOnPreviewChangeListener(this);
    timeBar = bar;
    if (bar != null) bar.addOnPreviewChangeListener(this);
  }

  @Nullable
  private static PreviewTimeBar findTimeBar(ViewGroup group) {
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      if (child instanceof PreviewTimeBar) return (PreviewTimeBar) child;
      if (child instanceof ViewGroup) {
        PreviewTimeBar found = findTimeBar((ViewGroup) child);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The FrameLayouts beside the time bar (or beside a group holding it): the preview frame. */
  private List<View> previewViews() {
    List<View> views = new ArrayList<>();
    View node = timeBar;
    while (node != null && node != this && node.getParent() instanceof ViewGroup) {
      ViewGroup parent = (ViewGroup) node.getParent();
      for (int i = 0; i < parent.getChildCount(); i++) {
        View child = parent.getChildAt(i);
        if (child != node && child instanceof FrameLayout) views.add(child);
      }
      node = parent;
    }
    return views;
  }

  @Override
  public void onStartPreview(PreviewView previewView) {
    showingPreview = true;
  }

  @Override
  public void onPreview(PreviewView previewView, int progress, boolean fromUser) {
    if (!showingPreview) return;
    if (previewLoader != null) previewLoader.loadPreview(progress, previewView.getMax());
    boolean show = isEnabled();
    for (View preview : previewViews()) {
      preview.setVisibility(show ? VISIBLE : INVISIBLE);
      if (show && timeBar != null && previewView.getMax() > 0) {
        float fraction = progress / (float) previewView.getMax();
        float center = timeBar.getLeft() + timeBar.getWidth() * fraction;
        float x = center - preview.getWidth() / 2f;
        preview.setX(Math.max(0, Math.min(x, getWidth() - preview.getWidth())));
      }
    }
  }

  @Override
  public void onStopPreview(PreviewView previewView) {
    showingPreview = false;
    for (View preview : previewViews()) preview.setVisibility(INVISIBLE);
  }
}
