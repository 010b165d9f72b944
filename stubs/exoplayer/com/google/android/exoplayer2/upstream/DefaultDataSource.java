// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.upstream.DefaultDataSource: http(s)
// goes to the given base source; file, asset, content and android.resource URIs are read locally.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DefaultDataSource implements DataSource {

  private final Context context;
  @Nullable private final TransferListener listener;
  private final DataSource baseDataSource;

  @Nullable private DataSource dataSource;
  @Nullable private InputStream localStream;
  @Nullable private DataSpec localSpec;

  public DefaultDataSource(Context context, @Nullable TransferListener listener,
      DataSource baseDataSource) {
    this.context = context.getApplicationContext();
    this.listener = listener;
    this.baseDataSource = baseDataSource;
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    String scheme = dataSpec.uri.getScheme();
    if ("http".equals(scheme) || "https".equals(scheme)) {
      dataSource = baseDataSource;
      return baseDataSource.open(dataSpec);
    }
    localSpec = dataSpec;
    if (listener != null) listener.onTransferInitializing(this, dataSpec, false);
    if (scheme == null || "file".equals(scheme)) {
      String path = dataSpec.uri.getPath();
      if (path != null && path.startsWith("/android_asset/")) {
        localStream = context.getAssets().open(path.substring("/android_asset/".length()));
      } else {
        localStream = new FileInputStream(path);
      }
    } else if ("asset".equals(scheme)) {
      localStream = context.getAssets().open(dataSpec.uri.getPath().substring(1));
    } else {
      // Every other scheme opens through the content resolver here; ExoPlayer's class hands
      // schemes it does not know to the base source.
      localStream = context.getContentResolver().openInputStream(dataSpec.uri);
    }
    if (localStream == null) throw new IOException("Cannot open " + dataSpec.uri);
    long skipped = 0;
    while (skipped < dataSpec.position) {
      long s = localStream.skip(dataSpec.position - skipped);
      if (s <= 0) throw new IOException("Position out of range");
      skipped += s;
    }
    if (listener != null) listener.onTransferStart(this, dataSpec, false);
    // Returns the requested length even when it is unset; ExoPlayer's file source reports the
    // bytes left in the file.
    return dataSpec.length;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    if (dataSource != null) return dataSource.read(buffer, offset, readLength);
    // Local reads stop only at the end of the stream here, not at the requested length as in
    // ExoPlayer's local sources.
    int read = localStream.read(buffer, offset, readLength);
    if (read == -1) return C.RESULT_END_OF_INPUT;
    if (listener != null) listener.onBytesTransferred(this, localSpec, false, read);
    return read;
  }

  @Nullable
  @Override
  public Uri getUri() {
    if (dataSource != null) return dataSource.getUri();
    return localSpec == null ? null : localSpec.uri;
  }

  @Override
  public void close() throws IOException {
    if (dataSource != null) {
      try {
        dataSource.close();
      } finally {
        dataSource = null;
      }
    } else if (localStream != null) {
      try {
        localStream.close();
      } finally {
        localStream = null;
        if (listener != null) listener.onTransferEnd(this, localSpec, false);
      }
    }
  }
}
