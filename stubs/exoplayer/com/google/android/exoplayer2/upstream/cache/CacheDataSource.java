// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.upstream.cache.CacheDataSource: serves a
// resource from the cache when it is there; otherwise reads upstream and writes it into the cache,
// committing it once it was read to its end.
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CacheDataSource implements DataSource {

  private final Cache cache;
  private final DataSource upstream;

  @Nullable private Uri uri;
  @Nullable private InputStream cachedStream;
  private boolean readingUpstream;
  @Nullable private String key;
  @Nullable private File writeFile;
  @Nullable private OutputStream writeStream;
  private boolean reachedEnd;

  public CacheDataSource(Cache cache, DataSource upstream) {
    this.cache = cache;
    this.upstream = upstream;
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    uri = dataSpec.uri;
    key = dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
    reachedEnd = false;
    CacheSpan span = cache.startReadWriteNonBlocking(key, dataSpec.position);
    if (span != null && dataSpec.position < span.length) {
      FileInputStream in = new FileInputStream(span.file);
      long skipped = 0;
      while (skipped < dataSpec.position) {
        skipped += in.skip(dataSpec.position - skipped);
      }
      cachedStream = in;
      long available = span.length - dataSpec.position;
      return dataSpec.length == C.LENGTH_UNSET ? available : Math.min(available, dataSpec.length);
    }
    long length = upstream.open(dataSpec);
    readingUpstream = true;
    // Only a request from byte 0 with no length is written to the cache here; ExoPlayer's source
    // also caches partial ranges as spans.
    if (dataSpec.position == 0 && dataSpec.length == C.LENGTH_UNSET) {
      try {
        writeFile = cache.startFile(key, 0, length);
        writeStream = new FileOutputStream(writeFile);
      } catch (IOException | IllegalStateException e) {
        writeFile = null;
        writeStream = null;
      }
    }
    return length;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    if (cachedStream != null) {
      // Cached reads are not cut at the requested length here; ExoPlayer's source stops once it
      // has returned that many bytes.
      int read = cachedStream.read(buffer, offset, readLength);
      return read == -1 ? C.RESULT_END_OF_INPUT : read;
    }
    int read = upstream.read(buffer, offset, readLength);
    if (read == C.RESULT_END_OF_INPUT) {
      reachedEnd = true;
    } else if (writeStream != null) {
      try {
        writeStream.write(buffer, offset, read);
      } catch (IOException e) {
        abandonWrite();
      }
    }
    return read;
  }

  @Nullable
  @Override
  public Uri getUri() {
    return readingUpstream ? upstream.getUri() : uri;
  }

  @Override
  public void close() throws IOException {
    try {
      if (cachedStream != null) {
        cachedStream.close();
      }
      if (readingUpstream) {
        upstream.close();
      }
      if (writeStream != null) {
        writeStream.close();
        writeStream = null;
        if (reachedEnd) {
          cache.commitFile(key, writeFile);
          writeFile = null;
        } else {
          abandonWrite();
        }
      }
    } finally {
      cachedStream = null;
      readingUpstream = false;
      abandonWrite();
    }
  }

  private void abandonWrite() {
    if (writeStream != null) {
      try {
        writeStream.close();
      } catch (IOException e) {
        // Dropped with the file.
      }
      writeStream = null;
    }
    if (writeFile != null) {
      writeFile.delete();
      writeFile = null;
    }
  }
}
