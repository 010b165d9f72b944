// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.text.TextOutput.
package com.google.android.exoplayer2.text;

import java.util.List;

public interface TextOutput {

  void onCues(List<Cue> cues);
}
