// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.ui.DefaultTimeBar: a bar showing position,
// buffered position and duration; dragging it scrubs and is reported to the scrub listeners.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import androidx.annotation.Nullable;
import java.util.concurrent.CopyOnWriteArraySet;

public class DefaultTimeBar extends View implements TimeBar {

  private final CopyOnWriteArraySet<OnScrubListener> listeners = new CopyOnWriteArraySet<>();
  private final Paint playedPaint = new Paint();
  private final Paint bufferedPaint = new Paint();
  private final Paint unplayedPaint = new Paint();
  private final float density;

  private long position;
  private long bufferedPosition;
  private long duration;
  private boolean scrubbing;
  private long scrubPosition;

  public DefaultTimeBar(Context context) {
    this(context, null);
  }

  public DefaultTimeBar(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Colours and sizes are fixed here and attrs are not read. The library takes played_color,
   * bar_height and similar attributes from XML.
   */
  public DefaultTimeBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    density = context.getResources().getDisplayMetrics().density;
    playedPaint.setColor(0xFFFFFFFF);
    bufferedPaint.setColor(0xCCFFFFFF);
    unplayedPaint.setColor(0x33FFFFFF);
    setFocusable(true);
  }

  @Override
  public void addListener(OnScrubListener listener) {
    if (listener != null) listeners.add(listener);
  }

  @Override
  public void removeListener(OnScrubListener listener) {
    listeners.remove(listener);
  }

  @Override
  public void setPosition(long position) {
    this.position = position;
    invalidate();
  }

  @Override
  public void setBufferedPosition(long bufferedPosition) {
    this.bufferedPosition = bufferedPosition;
    invalidate();
  }

  @Override
  public void setDuration(long duration) {
    this.duration = duration;
    if (scrubbing && duration <= 0) stopScrubbing(true);
    invalidate();
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    if (scrubbing && !enabled) stopScrubbing(true);
  }

  public long getPosition() {
    return scrubbing ? scrubPosition : position;
  }

  public long getDuration() {
    return duration;
  }

  /**
   * In this stub a down anywhere in the view starts scrubbing and only touch scrubs. The library
   * starts only on touches inside the bar area and also scrubs with D-pad keys.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled() || duration <= 0) return false;
    long touchPosition = positionAt(event.getX());
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        startScrubbing(touchPosition);
        return true;
      case MotionEvent.ACTION_MOVE:
        if (scrubbing) {
          scrubPosition = touchPosition;
          for (OnScrubListener listener : listeners) listener.onScrubMove(this, scrubPosition);
          onScrubbing(scrubPosition);
          invalidate();
          return true;
        }
        return false;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (scrubbing) {
          scrubPosition = touchPosition;
          stopScrubbing(event.getActionMasked() == MotionEvent.ACTION_CANCEL);
          return true;
        }
        return false;
      default:
        return false;
    }
  }

  private long positionAt(float x) {
    int width = getWidth() - getPaddingLeft() - getPaddingRight();
    if (width <= 0) return 0;
    float fraction = Math.max(0f, Math.min(1f, (x - getPaddingLeft()) / width));
    return (long) (fraction * duration);
  }

  private void startScrubbing(long startPosition) {
    scrubbing = true;
    scrubPosition = startPosition;
    setPressed(true);
    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
    for (OnScrubListener listener : listeners) listener.onScrubStart(this, scrubPosition);
    onScrubStarted(scrubPosition);
    invalidate();
  }

  private void stopScrubbing(boolean canceled) {
    scrubbing = false;
    setPressed(false);
    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
    for (OnScrubListener listener : listeners) {
      listener.onScrubStop(this, scrubPosition, canceled);
    }
    onScrubStopped(scrubPosition, canceled);
    invalidate();
  }

  /** For subclasses: scrubbing started, moved, stopped. */
  protected void onScrubStarted(long position) {}

  protected void onScrubbing(long position) {}

  protected void onScrubStopped(long position, boolean canceled) {}

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
        ? MeasureSpec.getSize(heightMeasureSpec) : (int) (26 * density);
    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int left = getPaddingLeft();
    int right = getWidth() - getPaddingRight();
    float barHeight = 4 * density;
    float top = (getHeight() - barHeight) / 2;
    canvas.drawRect(left, top, right, top + barHeight, unplayedPaint);
    if (duration <= 0) return;
    float width = right - left;
    float buffered = left + width * Math.min(1f, bufferedPosition / (float) duration);
    float played = left + width * Math.min(1f, Math.max(0, getPosition()) / (float) duration);
    canvas.drawRect(left, top, buffered, top + barHeight, bufferedPaint);
    canvas.drawRect(left, top, played, top + barHeight, playedPaint);
    canvas.drawCircle(played, getHeight() / 2f, 6 * density, playedPaint);
  }
}
