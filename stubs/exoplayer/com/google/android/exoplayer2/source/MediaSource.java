// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.source.MediaSource. The library's
// source/period/loader machinery is folded into one blocking call that the player runs on its
// loading thread; it reads the manifest or the media header through the source's data sources.
package com.google.android.exoplayer2.source;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import java.io.IOException;

public interface MediaSource {

  /** What preparing (or refreshing) the source found. Times in microseconds. */
  final class Prepared {
    /** Duration of the window, or C.TIME_UNSET when unknown. */
    public final long windowDurationUs;
    /** How far the window's start has moved past the start of the period (live windows slide). */
    public final long windowOffsetInPeriodUs;
    /** Where playback starts by default, from the window's start. */
    public final long defaultPositionUs;
    public final boolean isSeekable;
    public final boolean isDynamic;
    /** For a dynamic source: how long to wait before loading it again. */
    public final long refreshIntervalMs;
    public final TrackGroupArray trackGroups;
    @Nullable public final Object manifest;
    /** An ad to play before the content, with its duration, or null. */
    @Nullable public final AdsLoader adsLoader;
    public final long preRollDurationUs;

    public Prepared(long windowDurationUs, long windowOffsetInPeriodUs, long defaultPositionUs,
        boolean isSeekable, boolean isDynamic, long refreshIntervalMs,
        TrackGroupArray trackGroups, @Nullable Object manifest) {
      this(windowDurationUs, windowOffsetInPeriodUs, defaultPositionUs, isSeekable, isDynamic,
          refreshIntervalMs, trackGroups, manifest, null, C.TIME_UNSET);
    }

    private Prepared(long windowDurationUs, long windowOffsetInPeriodUs, long defaultPositionUs,
        boolean isSeekable, boolean isDynamic, long refreshIntervalMs,
        TrackGroupArray trackGroups, @Nullable Object manifest, @Nullable AdsLoader adsLoader,
        long preRollDurationUs) {
      this.windowDurationUs = windowDurationUs;
      this.windowOffsetInPeriodUs = windowOffsetInPeriodUs;
      this.defaultPositionUs = defaultPositionUs;
      this.isSeekable = isSeekable;
      this.isDynamic = isDynamic;
      this.refreshIntervalMs = refreshIntervalMs;
      this.trackGroups = trackGroups;
      this.manifest = manifest;
      this.adsLoader = adsLoader;
      this.preRollDurationUs = preRollDurationUs;
    }

    public Prepared withPreRoll(AdsLoader adsLoader, long preRollDurationUs) {
      return new Prepared(windowDurationUs, windowOffsetInPeriodUs, defaultPositionUs, isSeekable,
          isDynamic, refreshIntervalMs, trackGroups, manifest, adsLoader, preRollDurationUs);
    }

    /** Duration of the whole period (what slid out of the window plus the window), or TIME_UNSET. */
    public long periodDurationUs() {
      return windowDurationUs == C.TIME_UNSET ? C.TIME_UNSET
          : windowOffsetInPeriodUs + windowDurationUs;
    }
  }

  /**
   * Loads what preparation needs and returns it; blocking. {@code previous} is the last result when
   * a dynamic source is refreshed, null on the first preparation.
   */
  Prepared prepareSourceBlocking(@Nullable Prepared previous) throws IOException;

  /** Releases what the source holds (the ads of an ads source). */
  default void releaseSource() {}
}
