// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection:
// picks the highest-bitrate track that fits 75% of the bandwidth estimate (the lowest if none fits).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection extends BaseTrackSelection {

  public static final float DEFAULT_BANDWIDTH_FRACTION = 0.75f;

  public static final class Factory implements TrackSelection.Factory {

    private final BandwidthMeter bandwidthMeter;

    public Factory(BandwidthMeter bandwidthMeter) {
      this.bandwidthMeter = bandwidthMeter;
    }

    @Override
    public AdaptiveTrackSelection createTrackSelection(TrackGroup group, int... tracks) {
      return new AdaptiveTrackSelection(group, tracks, bandwidthMeter);
    }
  }

  private final BandwidthMeter bandwidthMeter;

  public AdaptiveTrackSelection(TrackGroup group, int[] tracks, BandwidthMeter bandwidthMeter) {
    super(group, tracks);
    this.bandwidthMeter = bandwidthMeter;
  }

  /**
   * In this stub the selection is recomputed from the current estimate on every call. The
   * library's AdaptiveTrackSelection changes its selection only in updateSelectedTrack, and only
   * after buffered-duration thresholds are met.
   */
  @Override
  public int getSelectedIndex() {
    long estimate = bandwidthMeter.getBitrateEstimate();
    if (estimate == BandwidthMeter.NO_ESTIMATE) return length - 1;
    long effectiveBitrate = (long) (estimate * DEFAULT_BANDWIDTH_FRACTION);
    for (int i = 0; i < length; i++) {
      Format format = getFormat(i);
      if (format.bitrate == Format.NO_VALUE || format.bitrate <= effectiveBitrate) return i;
    }
    return length - 1;
  }
}
