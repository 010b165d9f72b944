// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.upstream.BandwidthMeter.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {

  long NO_ESTIMATE = -1;

  /** The estimated bandwidth in bits per second, or NO_ESTIMATE. */
  long getBitrateEstimate();
}
