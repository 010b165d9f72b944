// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.trackselection.TrackSelection.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

/**
 * Only query methods exist in this stub. The library's interface also has enable, disable,
 * updateSelectedTrack and blacklist.
 */
public interface TrackSelection {

  interface Factory {
    TrackSelection createTrackSelection(TrackGroup group, int... tracks);
  }

  TrackGroup getTrackGroup();

  int length();

  Format getFormat(int index);

  int getIndexInTrackGroup(int index);

  int indexOf(Format format);

  int indexOf(int indexInTrackGroup);

  Format getSelectedFormat();

  int getSelectedIndexInTrackGroup();

  int getSelectedIndex();
}
