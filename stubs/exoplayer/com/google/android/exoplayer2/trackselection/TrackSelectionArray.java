// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.trackselection.TrackSelectionArray: one
// (nullable) selection per renderer.
package com.google.android.exoplayer2.trackselection;

import androidx.annotation.Nullable;
import java.util.Arrays;

/**
 * Without the library's equals and hashCode, two arrays holding the same selections compare
 * unequal.
 */
public final class TrackSelectionArray {

  public final int length;
  private final TrackSelection[] trackSelections;

  public TrackSelectionArray(TrackSelection... trackSelections) {
    this.trackSelections = trackSelections;
    this.length = trackSelections.length;
  }

  @Nullable
  public TrackSelection get(int index) {
    return trackSelections[index];
  }

  public TrackSelection[] getAll() {
    return trackSelections.clone();
  }

  @Override
  public String toString() {
    return Arrays.toString(trackSelections);
  }
}
