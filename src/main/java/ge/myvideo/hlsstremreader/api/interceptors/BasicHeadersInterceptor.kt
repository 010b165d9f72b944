/*
 * Copies each outgoing request with a JSON Accept header and sends the copy down the chain.
 */
package ge.myvideo.hlsstremreader.api.interceptors

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor asking every API request for a JSON answer.
 */
class BasicHeadersInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any Accept value already set instead of adding a second one.
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .build()

        return chain.proceed(request)
    }
}
