// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.source.SinglePeriodTimeline: one window
// over one period.
package com.google.android.exoplayer2.source;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.Timeline;

public final class SinglePeriodTimeline extends Timeline {

  private static final Object UID = new Object();

  private final long periodDurationUs;
  private final long windowDurationUs;
  private final long windowPositionInPeriodUs;
  private final long windowDefaultStartPositionUs;
  private final boolean isSeekable;
  private final boolean isDynamic;
  @Nullable private final Object tag;

  public SinglePeriodTimeline(long periodDurationUs, long windowDurationUs,
      long windowPositionInPeriodUs, long windowDefaultStartPositionUs, boolean isSeekable,
      boolean isDynamic, @Nullable Object tag) {
    this.periodDurationUs = periodDurationUs;
    this.windowDurationUs = windowDurationUs;
    this.windowPositionInPeriodUs = windowPositionInPeriodUs;
    this.windowDefaultStartPositionUs = windowDefaultStartPositionUs;
    this.isSeekable = isSeekable;
    this.isDynamic = isDynamic;
    this.tag = tag;
  }

  @Override
  public int getWindowCount() {
    return 1;
  }

  @Override
  public Window getWindow(int windowIndex, Window window, boolean setTag,
      long defaultPositionProjectionUs) {
    if (windowIndex != 0) throw new IndexOutOfBoundsException();
    // defaultPositionProjectionUs is ignored here, whereas the library shifts a dynamic window's
    // default position by it and reports TIME_UNSET once that passes the window's end.
    return window.set(setTag ? tag : null, com.google.android.exoplayer2.C.TIME_UNSET,
        com.google.android.exoplayer2.C.TIME_UNSET, isSeekable, isDynamic,
        windowDefaultStartPositionUs, windowDurationUs, 0, 0, windowPositionInPeriodUs);
  }

  @Override
  public int getPeriodCount() {
    return 1;
  }

  @Override
  public Period getPeriod(int periodIndex, Period period, boolean setIds) {
    if (periodIndex != 0) throw new IndexOutOfBoundsException();
    return period.set(setIds ? UID : null, setIds ? UID : null, 0, periodDurationUs,
        -windowPositionInPeriodUs);
  }
}
