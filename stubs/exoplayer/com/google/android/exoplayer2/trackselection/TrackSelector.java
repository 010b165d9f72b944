// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.trackselection.TrackSelector.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class TrackSelector {

  /** Selects at most one track selection per renderer (renderers given by their track types). */
  public abstract TrackSelection[] selectTracks(int[] rendererTypes, TrackGroupArray trackGroups);
}
