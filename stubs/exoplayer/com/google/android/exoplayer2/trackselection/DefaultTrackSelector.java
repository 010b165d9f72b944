// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.trackselection.DefaultTrackSelector:
// video adapts over its first group when an adaptive factory is given; audio takes the first track.
package com.google.android.exoplayer2.trackselection;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

public class DefaultTrackSelector extends MappingTrackSelector {

  @Nullable private final TrackSelection.Factory adaptiveTrackSelectionFactory;

  public DefaultTrackSelector() {
    this((TrackSelection.Factory) null);
  }

  public DefaultTrackSelector(@Nullable TrackSelection.Factory adaptiveTrackSelectionFactory) {
    this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
  }

  /**
   * Here only each renderer's first group is considered, audio always gets track 0, and text
   * renderers get null. The library scores every group against its parameters and selects text
   * tracks too.
   */
  @Override
  protected TrackSelection[] selectTracks(MappedTrackInfo info) {
    TrackSelection[] selections = new TrackSelection[info.getRendererCount()];
    boolean videoSelected = false;
    boolean audioSelected = false;
    for (int r = 0; r < info.getRendererCount(); r++) {
      TrackGroupArray groups = info.getTrackGroups(r);
      if (groups.length == 0) continue;
      TrackGroup group = groups.get(0);
      int type = info.getRendererType(r);
      if (type == C.TRACK_TYPE_VIDEO && !videoSelected) {
        if (adaptiveTrackSelectionFactory != null && group.length > 1) {
          int[] tracks = new int[group.length];
          for (int i = 0; i < tracks.length; i++) tracks[i] = i;
          selections[r] = adaptiveTrackSelectionFactory.createTrackSelection(group, tracks);
        } else {
          selections[r] = new FixedTrackSelection(group, 0);
        }
        videoSelected = true;
      } else if (type == C.TRACK_TYPE_AUDIO && !audioSelected) {
        selections[r] = new FixedTrackSelection(group, 0);
        audioSelected = true;
      }
    }
    return selections;
  }
}
