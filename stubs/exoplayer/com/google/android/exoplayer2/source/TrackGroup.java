// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.source.TrackGroup.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import java.util.Arrays;

public final class TrackGroup {

  public final int length;
  private final Format[] formats;

  /**
   * An empty format list is accepted here; the library's constructor throws IllegalStateException
   * for it.
   */
  public TrackGroup(Format... formats) {
    this.formats = formats;
    this.length = formats.length;
  }

  public Format getFormat(int index) {
    return formats[index];
  }

  public int indexOf(Format format) {
    for (int i = 0; i < formats.length; i++) {
      if (format == formats[i]) return i;
    }
    return C.INDEX_UNSET;
  }

  @Override
  public String toString() {
    return Arrays.toString(formats);
  }
}
