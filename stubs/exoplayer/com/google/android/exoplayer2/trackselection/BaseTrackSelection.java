// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.trackselection.BaseTrackSelection: the
// selected tracks of one group, ordered by decreasing bitrate.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import java.util.Arrays;
import java.util.Comparator;

public abstract class BaseTrackSelection implements TrackSelection {

  protected final TrackGroup group;
  protected final int length;
  protected final int[] tracks;
  private final Format[] formats;

  /**
   * This stub accepts an empty tracks array, which the library's constructor rejects with a state
   * check. It also keeps no blacklist.
   */
  public BaseTrackSelection(TrackGroup group, int... tracks) {
    this.group = group;
    this.length = tracks.length;
    this.formats = new Format[length];
    for (int i = 0; i < length; i++) {
      formats[i] = group.getFormat(tracks[i]);
    }
    Arrays.sort(formats, new Comparator<Format>() {
      @Override
      public int compare(Format a, Format b) {
        return b.bitrate - a.bitrate;
      }
    });
    this.tracks = new int[length];
    for (int i = 0; i < length; i++) {
      this.tracks[i] = group.indexOf(formats[i]);
    }
  }

  @Override
  public final TrackGroup getTrackGroup() {
    return group;
  }

  @Override
  public final int length() {
    return tracks.length;
  }

  @Override
  public final Format getFormat(int index) {
    return formats[index];
  }

  @Override
  public final int getIndexInTrackGroup(int index) {
    return tracks[index];
  }

  @Override
  public final int indexOf(Format format) {
    for (int i = 0; i < length; i++) {
      if (formats[i] == format) return i;
    }
    return C.INDEX_UNSET;
  }

  @Override
  public final int indexOf(int indexInTrackGroup) {
    for (int i = 0; i < length; i++) {
      if (tracks[i] == indexInTrackGroup) return i;
    }
    return C.INDEX_UNSET;
  }

  @Override
  public final Format getSelectedFormat() {
    return formats[getSelectedIndex()];
  }

  @Override
  public final int getSelectedIndexInTrackGroup() {
    return tracks[getSelectedIndex()];
  }
}
