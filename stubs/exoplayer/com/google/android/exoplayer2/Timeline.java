// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.Timeline with its Window and Period.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

/**
 * The library's Timeline also declares period lookups by uid and window navigation by repeat and
 * shuffle mode, none of which exist in this stub.
 */
public abstract class Timeline {

  /** A span of media the user can play: its duration, whether it may change (live), seekable. */
  public static final class Window {
    @Nullable public Object tag;
    public long presentationStartTimeMs;
    public long windowStartTimeMs;
    public boolean isSeekable;
    public boolean isDynamic;
    public long defaultPositionUs;
    public long durationUs;
    public int firstPeriodIndex;
    public int lastPeriodIndex;
    public long positionInFirstPeriodUs;

    public Window set(@Nullable Object tag, long presentationStartTimeMs, long windowStartTimeMs,
        boolean isSeekable, boolean isDynamic, long defaultPositionUs, long durationUs,
        int firstPeriodIndex, int lastPeriodIndex, long positionInFirstPeriodUs) {
      this.tag = tag;
      this.presentationStartTimeMs = presentationStartTimeMs;
      this.windowStartTimeMs = windowStartTimeMs;
      this.isSeekable = isSeekable;
      this.isDynamic = isDynamic;
      this.defaultPositionUs = defaultPositionUs;
      this.durationUs = durationUs;
      this.firstPeriodIndex = firstPeriodIndex;
      this.lastPeriodIndex = lastPeriodIndex;
      this.positionInFirstPeriodUs = positionInFirstPeriodUs;
      return this;
    }

    public long getDefaultPositionMs() {
      return C.usToMs(defaultPositionUs);
    }

    public long getDurationMs() {
      return C.usToMs(durationUs);
    }

    public long getPositionInFirstPeriodMs() {
      return C.usToMs(positionInFirstPeriodUs);
    }
  }

  /** A piece of media; its position in the window is negative once a live window slid past its start. */
  public static final class Period {
    @Nullable public Object id;
    @Nullable public Object uid;
    public int windowIndex;
    public long durationUs;
    private long positionInWindowUs;

    /**
     * Unlike the library's Period, this stub keeps no ad playback state, so a period can never
     * carry ad groups.
     */
    public Period set(@Nullable Object id, @Nullable Object uid, int windowIndex, long durationUs,
        long positionInWindowUs) {
      this.id = id;
      this.uid = uid;
      this.windowIndex = windowIndex;
      this.durationUs = durationUs;
      this.positionInWindowUs = positionInWindowUs;
      return this;
    }

    public long getDurationMs() {
      return C.usToMs(durationUs);
    }

    public long getPositionInWindowMs() {
      return C.usToMs(positionInWindowUs);
    }

    public long getPositionInWindowUs() {
      return positionInWindowUs;
    }
  }

  public static final Timeline EMPTY = new Timeline() {
    @Override
    public int getWindowCount() {
      return 0;
    }

    @Override
    public Window getWindow(int windowIndex, Window window, boolean setTag,
        long defaultPositionProjectionUs) {
      throw new IndexOutOfBoundsException();
    }

    @Override
    public int getPeriodCount() {
      return 0;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
      throw new IndexOutOfBoundsException();
    }
  };

  public final boolean isEmpty() {
    return getWindowCount() == 0;
  }

  public abstract int getWindowCount();

  public final Window getWindow(int windowIndex, Window window) {
    return getWindow(windowIndex, window, false, 0);
  }

  public abstract Window getWindow(int windowIndex, Window window, boolean setTag,
      long defaultPositionProjectionUs);

  public abstract int getPeriodCount();

  public final Period getPeriod(int periodIndex, Period period) {
    return getPeriod(periodIndex, period, false);
  }

  public abstract Period getPeriod(int periodIndex, Period period, boolean setIds);
}
