// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.upstream.DataSource.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;
import androidx.annotation.Nullable;
import java.io.IOException;

public interface DataSource {

  interface Factory {
    DataSource createDataSource();
  }

  /** Opens the source; returns the number of bytes that can be read, or C.LENGTH_UNSET. */
  long open(DataSpec dataSpec) throws IOException;

  /** Reads up to readLength bytes; returns C.RESULT_END_OF_INPUT at the end. */
  int read(byte[] buffer, int offset, int readLength) throws IOException;

  @Nullable
  Uri getUri();

  void close() throws IOException;
}
