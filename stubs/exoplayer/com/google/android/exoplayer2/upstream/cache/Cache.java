// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.upstream.cache.Cache, reduced to whole
// resources: a resource is cached once it was read to its end.
package com.google.android.exoplayer2.upstream.cache;

import androidx.annotation.Nullable;
import java.io.File;
import java.io.IOException;
import java.util.Set;

public interface Cache {

  /** The complete cached resource for key (marking it as used), or null. */
  @Nullable
  CacheSpan startReadWriteNonBlocking(String key, long position);

  /** A file to write the resource for key into; hand it to {@link #commitFile} when complete. */
  File startFile(String key, long position, long maxLength) throws IOException;

  void commitFile(String key, File file) throws IOException;

  void removeSpan(CacheSpan span);

  Set<String> getKeys();

  long getCacheSpace();

  void release();
}
