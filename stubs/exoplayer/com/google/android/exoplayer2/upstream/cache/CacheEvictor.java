// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.upstream.cache.CacheEvictor.
package com.google.android.exoplayer2.upstream.cache;

public interface CacheEvictor {

  void onCacheInitialized();

  /** Called before a new file of at most maxLength bytes is written for key. */
  void onStartFile(Cache cache, String key, long position, long maxLength);

  void onSpanAdded(Cache cache, CacheSpan span);

  void onSpanRemoved(Cache cache, CacheSpan span);

  void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan);
}
