package ge.myvideo.hlsstremreader.api.interceptors

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor overriding the cache headers returned by the api,
 * so that the responses get cached.
 */
class CacheHackInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // Replaces whatever Cache-Control the server sent with max-age=120 and max-stale=0.
        return response.newBuilder()
            .header(
                "Cache-Control", String.format(
                    "max-age=%d, only-if-cached, max-stale=%d",
                    120, 0
                )
            )
            .build()
    }
}
