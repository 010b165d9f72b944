// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.upstream.DefaultBandwidthMeter: estimates
// the bandwidth from the network transfers it is told about (a byte-weighted moving average).
package com.google.android.exoplayer2.upstream;

import android.os.SystemClock;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {

  public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1_000_000;
  private static final long MAX_WEIGHT_BYTES = 2_000_000;

  public static final class Builder {
    private long initialBitrateEstimate = DEFAULT_INITIAL_BITRATE_ESTIMATE;

    public Builder setInitialBitrateEstimate(long initialBitrateEstimate) {
      this.initialBitrateEstimate = initialBitrateEstimate;
      return this;
    }

    public DefaultBandwidthMeter build() {
      return new DefaultBandwidthMeter(initialBitrateEstimate);
    }
  }

  private long bitrateEstimate;
  private double weightBytes;
  private int streamCount;
  private long sampleStartTimeMs;
  private long sampleBytesTransferred;

  public DefaultBandwidthMeter() {
    this(DEFAULT_INITIAL_BITRATE_ESTIMATE);
  }

  private DefaultBandwidthMeter(long initialBitrateEstimate) {
    this.bitrateEstimate = initialBitrateEstimate;
  }

  @Override
  public synchronized long getBitrateEstimate() {
    return bitrateEstimate;
  }

  @Override
  public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {}

  @Override
  public synchronized void onTransferStart(DataSource source, DataSpec dataSpec,
      boolean isNetwork) {
    if (!isNetwork) return;
    if (streamCount++ == 0) {
      sampleStartTimeMs = SystemClock.elapsedRealtime();
    }
  }

  @Override
  public synchronized void onBytesTransferred(DataSource source, DataSpec dataSpec,
      boolean isNetwork, int bytes) {
    if (isNetwork) sampleBytesTransferred += bytes;
  }

  @Override
  public synchronized void onTransferEnd(DataSource source, DataSpec dataSpec,
      boolean isNetwork) {
    // An end with no started network stream is ignored here; ExoPlayer's meter fails a state check
    // instead.
    if (!isNetwork || streamCount == 0) return;
    long elapsedMs = Math.max(1, SystemClock.elapsedRealtime() - sampleStartTimeMs);
    if (sampleBytesTransferred > 0) {
      double bitsPerSecond = sampleBytesTransferred * 8000.0 / elapsedMs;
      // Each sample moves the estimate at once here; ExoPlayer's meter uses a weighted median of
      // samples and waits for enough time or bytes.
      double newWeight = Math.min(MAX_WEIGHT_BYTES, weightBytes + sampleBytesTransferred);
      double sampleShare = sampleBytesTransferred / newWeight;
      bitrateEstimate = (long) (bitrateEstimate * (1 - sampleShare) + bitsPerSecond * sampleShare);
      weightBytes = newWeight;
    }
    if (--streamCount > 0) {
      sampleStartTimeMs = SystemClock.elapsedRealtime();
    }
    sampleBytesTransferred = 0;
  }
}
