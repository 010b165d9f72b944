// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.upstream.HttpDataSource.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public interface HttpDataSource extends DataSource {

  interface Factory extends DataSource.Factory {

    @Override
    HttpDataSource createDataSource();

    /** Properties sent with every request of the sources this factory creates. */
    RequestProperties getDefaultRequestProperties();
  }

  abstract class BaseFactory implements Factory {

    private final RequestProperties defaultRequestProperties = new RequestProperties();

    @Override
    public final HttpDataSource createDataSource() {
      return createDataSourceInternal(defaultRequestProperties);
    }

    @Override
    public final RequestProperties getDefaultRequestProperties() {
      return defaultRequestProperties;
    }

    protected abstract HttpDataSource createDataSourceInternal(
        RequestProperties defaultRequestProperties);
  }

  final class RequestProperties {

    private final Map<String, String> requestProperties = new HashMap<>();

    public synchronized void set(String name, String value) {
      requestProperties.put(name, value);
    }

    public synchronized void remove(String name) {
      requestProperties.remove(name);
    }

    public synchronized void clear() {
      requestProperties.clear();
    }

    public synchronized Map<String, String> getSnapshot() {
      return Collections.unmodifiableMap(new HashMap<>(requestProperties));
    }
  }

  /**
   * Records no open, read or close type, unlike ExoPlayer's exception.
   */
  class HttpDataSourceException extends IOException {

    public final DataSpec dataSpec;

    public HttpDataSourceException(String message, DataSpec dataSpec) {
      super(message);
      this.dataSpec = dataSpec;
    }

    public HttpDataSourceException(IOException cause, DataSpec dataSpec) {
      super(cause);
      this.dataSpec = dataSpec;
    }
  }

  /**
   * Holds no response headers, unlike ExoPlayer's, which keeps headerFields.
   */
  final class InvalidResponseCodeException extends HttpDataSourceException {

    public final int responseCode;

    public InvalidResponseCodeException(int responseCode, DataSpec dataSpec) {
      super("Response code: " + responseCode, dataSpec);
      this.responseCode = responseCode;
    }
  }

  void setRequestProperty(String name, String value);
}
