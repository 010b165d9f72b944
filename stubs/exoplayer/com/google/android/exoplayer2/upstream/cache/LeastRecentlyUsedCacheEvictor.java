// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor:
// removes the least recently used spans once the cache would grow past maxBytes.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.C;
import java.util.Comparator;
import java.util.TreeSet;

public final class LeastRecentlyUsedCacheEvictor implements CacheEvictor, Comparator<CacheSpan> {

  private final long maxBytes;
  private final TreeSet<CacheSpan> leastRecentlyUsed;
  private long currentSize;

  public LeastRecentlyUsedCacheEvictor(long maxBytes) {
    this.maxBytes = maxBytes;
    this.leastRecentlyUsed = new TreeSet<>(this);
  }

  @Override
  public void onCacheInitialized() {}

  @Override
  public void onStartFile(Cache cache, String key, long position, long length) {
    if (length != C.LENGTH_UNSET) {
      evictCache(cache, length);
    }
  }

  @Override
  public void onSpanAdded(Cache cache, CacheSpan span) {
    leastRecentlyUsed.add(span);
    currentSize += span.length;
    evictCache(cache, 0);
  }

  @Override
  public void onSpanRemoved(Cache cache, CacheSpan span) {
    // The size drops only when the span was tracked, unlike ExoPlayer, which subtracts the span's
    // length on every removal.
    if (leastRecentlyUsed.remove(span)) {
      currentSize -= span.length;
    }
  }

  @Override
  public void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan) {
    onSpanRemoved(cache, oldSpan);
    onSpanAdded(cache, newSpan);
  }

  @Override
  public int compare(CacheSpan lhs, CacheSpan rhs) {
    long diff = lhs.lastAccessTimestamp - rhs.lastAccessTimestamp;
    return diff == 0 ? lhs.compareTo(rhs) : (diff < 0 ? -1 : 1);
  }

  private void evictCache(Cache cache, long requiredSpace) {
    while (currentSize + requiredSpace > maxBytes && !leastRecentlyUsed.isEmpty()) {
      cache.removeSpan(leastRecentlyUsed.first());
    }
  }
}
