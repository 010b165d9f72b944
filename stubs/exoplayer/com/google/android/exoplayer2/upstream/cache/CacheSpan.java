// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.upstream.cache.CacheSpan. This stand-in
// caches whole resources, so a span is one complete cached resource.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public class CacheSpan implements Comparable<CacheSpan> {

  public final String key;
  public final long position;
  public final long length;
  public final boolean isCached;
  public final File file;
  public final long lastAccessTimestamp;

  public CacheSpan(String key, long length, File file, long lastAccessTimestamp) {
    this.key = key;
    this.position = 0;
    this.length = length;
    this.isCached = true;
    this.file = file;
    this.lastAccessTimestamp = lastAccessTimestamp;
  }

  @Override
  public int compareTo(CacheSpan another) {
    int byKey = key.compareTo(another.key);
    return byKey != 0 ? byKey : Long.compare(position, another.position);
  }
}
