// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.IllegalSeekPositionException.
package com.google.android.exoplayer2;

public final class IllegalSeekPositionException extends IllegalStateException {

  public final Timeline timeline;
  public final int windowIndex;
  public final long positionMs;

  public IllegalSeekPositionException(Timeline timeline, int windowIndex, long positionMs) {
    this.timeline = timeline;
    this.windowIndex = windowIndex;
    this.positionMs = positionMs;
  }
}
