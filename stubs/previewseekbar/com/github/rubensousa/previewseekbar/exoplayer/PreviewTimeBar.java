// Stand-in for previewseekbar 2.x's exoplayer flavour
// com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBar: a DefaultTimeBar whose scrubbing is
// reported as preview changes.
package com.github.rubensousa.previewseekbar.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import androidx.annotation.Nullable;
import com.github.rubensousa.previewseekbar.base.PreviewView;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import java.util.concurrent.CopyOnWriteArraySet;

public class PreviewTimeBar extends DefaultTimeBar implements PreviewView {

  private final CopyOnWriteArraySet<OnPreviewChangeListener> previewListeners =
      new CopyOnWriteArraySet<>();

  public PreviewTimeBar(Context context) {
    this(context, null);
  }

  public PreviewTimeBar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public int getProgress() {
    return (int) getPosition();
  }

  @Override
  public int getMax() {
    return (int) getDuration();
  }

  @Override
  public void addOnPreviewChangeListener(OnPreviewChangeListener listener) {
    if (listener != null) previewListeners.add(listener);
  }

  @Override
  public void removeOnPreviewChangeListener(OnPreviewChangeListener listener) {
    previewListeners.remove(listener);
  }

  @Override
  protected void onScrubStarted(long position) {
    for (OnPreviewChangeListener listener : previewListeners) listener.onStartPreview(this);
    for (OnPreviewChangeListener listener : previewListeners) {
      listener.onPreview(this, (int) position, true);
    }
  }

  @Override
  protected void onScrubbing(long position) {
    for (OnPreviewChangeListener listener : previewListeners) {
      listener.onPreview(this, (int) position, true);
    }
  }

  @Override
  protected void onScrubStopped(long position, boolean canceled) {
    for (OnPreviewChangeListener listener : previewListeners) listener.onStopPreview(this);
  }
}
