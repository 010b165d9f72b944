// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.upstream.DefaultHttpDataSource: an HTTP
// GET over HttpURLConnection with the user agent, the request properties, a Range header for
// partial reads, and redirects (across http/https only when allowed).
package com.google.android.exoplayer2.upstream;

import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class DefaultHttpDataSource implements HttpDataSource {

  public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8 * 1000;
  public static final int DEFAULT_READ_TIMEOUT_MILLIS = 8 * 1000;
  private static final int MAX_REDIRECTS = 20;

  private final String userAgent;
  private final int connectTimeoutMillis;
  private final int readTimeoutMillis;
  private final boolean allowCrossProtocolRedirects;
  @Nullable private final RequestProperties defaultRequestProperties;
  private final Map<String, String> requestProperties = new HashMap<>();
  @Nullable private final TransferListener listener;

  @Nullable private DataSpec dataSpec;
  @Nullable private HttpURLConnection connection;
  @Nullable private InputStream inputStream;
  private long bytesToRead;
  private long bytesRead;

  public DefaultHttpDataSource(String userAgent) {
    this(userAgent, DEFAULT_CONNECT_TIMEOUT_MILLIS, DEFAULT_READ_TIMEOUT_MILLIS, false, null, null);
  }

  public DefaultHttpDataSource(String userAgent, int connectTimeoutMillis, int readTimeoutMillis,
      boolean allowCrossProtocolRedirects, @Nullable RequestProperties defaultRequestProperties,
      @Nullable TransferListener listener) {
    this.userAgent = userAgent;
    this.connectTimeoutMillis = connectTimeoutMillis;
    this.readTimeoutMillis = readTimeoutMillis;
    this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    this.defaultRequestProperties = defaultRequestProperties;
    this.listener = listener;
  }

  @Override
  public void setRequestProperty(String name, String value) {
    synchronized (requestProperties) {
      requestProperties.put(name, value);
    }
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    this.dataSpec = dataSpec;
    bytesRead = 0;
    if (listener != null) listener.onTransferInitializing(this, dataSpec, true);
    HttpURLConnection connection;
    int responseCode;
    try {
      connection = makeConnection(dataSpec);
      this.connection = connection;
      responseCode = connection.getResponseCode();
    } catch (IOException e) {
      closeConnectionQuietly();
      throw new HttpDataSourceException(e, dataSpec);
    }
    // A 200 reply to a request from a nonzero position is accepted as is here, so reads start at
    // byte 0 of the body; ExoPlayer's source skips to the requested position in that case.
    if (responseCode < 200 || responseCode > 299) {
      closeConnectionQuietly();
      throw new InvalidResponseCodeException(responseCode, dataSpec);
    }
    // Only Content-Length gives the length here; ExoPlayer also reads the Content-Range header.
    long contentLength = connection.getContentLengthLong();
    bytesToRead = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length
        : (contentLength >= 0 ? contentLength : C.LENGTH_UNSET);
    try {
      inputStream = connection.getInputStream();
    } catch (IOException e) {
      closeConnectionQuietly();
      throw new HttpDataSourceException(e, dataSpec);
    }
    if (listener != null) listener.onTransferStart(this, dataSpec, true);
    return bytesToRead;
  }

  private HttpURLConnection makeConnection(DataSpec dataSpec) throws IOException {
    URL url = new URL(dataSpec.uri.toString());
    for (int redirects = 0; redirects <= MAX_REDIRECTS; redirects++) {
      HttpURLConnection connection = (HttpURLConnection) url.openConnection();
      connection.setConnectTimeout(connectTimeoutMillis);
      connection.setReadTimeout(readTimeoutMillis);
      if (defaultRequestProperties != null) {
        for (Map.Entry<String, String> e : defaultRequestProperties.getSnapshot().entrySet()) {
          connection.setRequestProperty(e.getKey(), e.getValue());
        }
      }
      synchronized (requestProperties) {
        for (Map.Entry<String, String> e : requestProperties.entrySet()) {
          connection.setRequestProperty(e.getKey(), e.getValue());
        }
      }
      if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
        String range = "bytes=" + dataSpec.position + "-";
        if (dataSpec.length != C.LENGTH_UNSET) range += (dataSpec.position + dataSpec.length - 1);
        connection.setRequestProperty("Range", range);
      }
      connection.setRequestProperty("User-Agent", userAgent);
      connection.setRequestProperty("Accept-Encoding", "identity");
      connection.setInstanceFollowRedirects(false);
      connection.setRequestMethod("GET");
      connection.connect();
      int code = connection.getResponseCode();
      boolean redirect = code == 300 || code == 301 || code == 302 || code == 303 || code == 307
          || code == 308;
      if (!redirect) return connection;
      String location = connection.getHeaderField("Location");
      connection.disconnect();
      if (location == null) throw new IOException("Null location redirect");
      URL next = new URL(url, location);
      boolean sameProtocol = next.getProtocol().equals(url.getProtocol());
      // Only a change of protocol is checked here; ExoPlayer also rejects any redirect target that
      // is neither http nor https.
      if (!sameProtocol && !allowCrossProtocolRedirects) {
        throw new IOException("Disallowed cross-protocol redirect (" + url.getProtocol() + " to "
            + next.getProtocol() + ")");
      }
      url = next;
    }
    throw new IOException("Too many redirects");
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    if (readLength == 0) return 0;
    if (bytesToRead != C.LENGTH_UNSET) {
      long remaining = bytesToRead - bytesRead;
      if (remaining == 0) return C.RESULT_END_OF_INPUT;
      readLength = (int) Math.min(readLength, remaining);
    }
    int read;
    try {
      read = inputStream.read(buffer, offset, readLength);
    } catch (IOException e) {
      throw new HttpDataSourceException(e, dataSpec);
    }
    if (read == -1) {
      if (bytesToRead != C.LENGTH_UNSET && bytesRead < bytesToRead) {
        throw new HttpDataSourceException("Unexpected end of input", dataSpec);
      }
      return C.RESULT_END_OF_INPUT;
    }
    bytesRead += read;
    if (listener != null) listener.onBytesTransferred(this, dataSpec, true, read);
    return read;
  }

  @Nullable
  @Override
  public Uri getUri() {
    return connection == null ? null : Uri.parse(connection.getURL().toString());
  }

  @Override
  public void close() throws IOException {
    boolean opened = inputStream != null;
    try {
      if (inputStream != null) inputStream.close();
    } finally {
      inputStream = null;
      closeConnectionQuietly();
      if (opened && listener != null) listener.onTransferEnd(this, dataSpec, true);
    }
  }

  private void closeConnectionQuietly() {
    if (connection != null) {
      connection.disconnect();
      connection = null;
    }
  }
}
