// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.source.BehindLiveWindowException:
// the playback position fell out of a live window.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class BehindLiveWindowException extends IOException {

  public BehindLiveWindowException() {
    super();
  }
}
