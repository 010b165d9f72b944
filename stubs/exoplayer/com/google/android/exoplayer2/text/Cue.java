// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.text.Cue.
package com.google.android.exoplayer2.text;

import androidx.annotation.Nullable;

public class Cue {

  /**
   * Only the text is kept. The library's Cue also carries position, line, size, alignment and
   * bitmap fields.
   */
  @Nullable public final CharSequence text;

  public Cue(@Nullable CharSequence text) {
    this.text = text;
  }
}
