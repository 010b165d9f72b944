// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.ParserException: media data that could
// not be parsed.
package com.google.android.exoplayer2;

import java.io.IOException;

public class ParserException extends IOException {

  public ParserException(String message) {
    super(message);
  }
}
