// Stand-in for com.grapesnberries.curllogger.CurlLoggerInterceptor (curl logger interceptor 0.1): only the members the
// app calls.
package com.grapesnberries.curllogger;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * OkHttp interceptor that logs each request as a curl command line that repeats it, then lets the
 * request go on unchanged. The Authorization value is written as &lt;redacted&gt;, so no token
 * reaches the log.
 */
public class CurlLoggerInterceptor implements Interceptor {

    private static final String TAG = "Ok2Curl";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, toCurl(request));
        return chain.proceed(request);
    }

    static String toCurl(Request request) throws IOException {
        StringBuilder curl = new StringBuilder("curl -X ").append(request.method());
        Headers headers = request.headers();
        boolean hasContentType = false;
        for (int i = 0; i < headers.size(); i++) {
            hasContentType |= "Content-Type".equalsIgnoreCase(headers.name(i));
            String value = "Authorization".equalsIgnoreCase(headers.name(i)) ? "<redacted>" : headers.value(i);
            curl.append(" -H ").append(quote(headers.name(i) + ": " + value));
        }
        RequestBody body = request.body();
        if (body != null) {
            MediaType contentType = body.contentType();
            if (contentType != null && !hasContentType) {
                curl.append(" -H ").append(quote("Content-Type: " + contentType));
            }
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            Charset charset = contentType != null ? contentType.charset(UTF_8) : UTF_8;
            curl.append(" -d ").append(quote(buffer.readString(charset)));
        }
        curl.append(' ').append(quote(request.url().toString()));
        return curl.toString();
    }

    /** Single-quotes a shell word; a quote inside becomes '\''. */
    private static String quote(String word) {
        return "'" + word.replace("'", "'\\''") + "'";
    }
}
