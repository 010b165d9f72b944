// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.upstream.cache.SimpleCache: a folder of
// cached resources with an index (hash -> key) that survives restarts; the evictor decides what goes.
package com.google.android.exoplayer2.upstream.cache;

import androidx.annotation.Nullable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Keeps at most one span per key, covering the whole resource, where ExoPlayer's cache can hold
 * several spans per key at different byte positions.
 */
public final class SimpleCache implements Cache {

  private static final String INDEX_FILE = "cached_content_index.exi";
  private static final String SUFFIX = ".v3.exo";

  private final File cacheDir;
  private final CacheEvictor evictor;
  private final Map<String, CacheSpan> spans = new HashMap<>();
  private final Properties index = new Properties();
  private long totalSpace;
  private boolean released;
  private int tempCounter;

  public SimpleCache(File cacheDir, CacheEvictor evictor) {
    this.cacheDir = cacheDir;
    this.evictor = evictor;
    synchronized (this) {
      initialize();
    }
  }

  private void initialize() {
    if (!cacheDir.exists()) cacheDir.mkdirs();
    File indexFile = new File(cacheDir, INDEX_FILE);
    if (indexFile.exists()) {
      try (InputStream in = new FileInputStream(indexFile)) {
        index.load(in);
      } catch (IOException e) {
        index.clear();
      }
    }
    File[] files = cacheDir.listFiles();
    if (files != null) {
      for (File file : files) {
        String name = file.getName();
        if (!name.endsWith(SUFFIX)) {
          if (!name.equals(INDEX_FILE)) file.delete();
          continue;
        }
        String key = index.getProperty(name);
        if (key == null) {
          file.delete();
          continue;
        }
        CacheSpan span = new CacheSpan(key, file.length(), file, file.lastModified());
        spans.put(key, span);
        totalSpace += span.length;
      }
    }
    evictor.onCacheInitialized();
    for (CacheSpan span : new HashSet<>(spans.values())) {
      evictor.onSpanAdded(this, span);
    }
  }

  @Nullable
  @Override
  public synchronized CacheSpan startReadWriteNonBlocking(String key, long position) {
    if (released) throw new IllegalStateException("released");
    CacheSpan span = spans.get(key);
    // A key that is not cached gives null here, whereas ExoPlayer returns an uncached hole span
    // and gives null only when another writer holds the key.
    if (span == null || !span.file.exists()) return null;
    long now = System.currentTimeMillis();
    CacheSpan touched = new CacheSpan(key, span.length, span.file, now);
    span.file.setLastModified(System.currentTimeMillis());
    spans.put(key, touched);
    evictor.onSpanTouched(this, span, touched);
    return spans.containsKey(key) ? touched : null;
  }

  @Override
  public synchronized File startFile(String key, long position, long maxLength)
      throws IOException {
    if (released) throw new IllegalStateException("released");
    if (!cacheDir.exists()) cacheDir.mkdirs();
    evictor.onStartFile(this, key, position, maxLength);
    // The position is ignored here, unlike ExoPlayer, which names each cache file after its
    // position.
    return new File(cacheDir, "tmp" + (tempCounter++) + "." + System.nanoTime());
  }

  @Override
  public synchronized void commitFile(String key, File file) throws IOException {
    if (released) {
      file.delete();
      return;
    }
    String name = hash(key) + SUFFIX;
    File target = new File(cacheDir, name);
    CacheSpan old = spans.remove(key);
    if (old != null) {
      totalSpace -= old.length;
      evictor.onSpanRemoved(this, old);
    }
    if (!file.renameTo(target)) {
      file.delete();
      throw new IOException("Cannot commit " + file);
    }
    index.setProperty(name, key);
    writeIndex();
    CacheSpan span = new CacheSpan(key, target.length(), target,
        System.currentTimeMillis());
    spans.put(key, span);
    totalSpace += span.length;
    evictor.onSpanAdded(this, span);
  }

  @Override
  public synchronized void removeSpan(CacheSpan span) {
    CacheSpan current = spans.get(span.key);
    if (current == null || !current.file.equals(span.file)) {
      evictor.onSpanRemoved(this, span);
      return;
    }
    spans.remove(span.key);
    totalSpace -= current.length;
    current.file.delete();
    index.remove(current.file.getName());
    writeIndex();
    evictor.onSpanRemoved(this, span);
  }

  @Override
  public synchronized Set<String> getKeys() {
    return new HashSet<>(spans.keySet());
  }

  @Override
  public synchronized long getCacheSpace() {
    return totalSpace;
  }

  @Override
  public synchronized void release() {
    if (!released) {
      writeIndex();
      released = true;
    }
  }

  private void writeIndex() {
    try (OutputStream out = new FileOutputStream(new File(cacheDir, INDEX_FILE))) {
      index.store(out, null);
    } catch (IOException e) {
      // The files stay; without an index they are dropped on the next start.
    }
  }

  private static String hash(String key) {
    try {
      byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
      return String.format("%040x", new BigInteger(1, digest));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
