/*
 * Rewrites every outgoing request before passing it down the chain. The token endpoints skip the
 * stored access token, and all other calls carry it.
 */
package ge.myvideo.hlsstremreader.api.interceptors

import ge.myvideo.hlsstremreader.api.SafeVault

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

import timber.log.Timber

/**
 * Interceptor adding the Bearer auth token to API requests other than the token requests,
 * and the keyhash header to all requests.
 */
class AuthInterceptor(private val safeVault: SafeVault) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val currentRequest = chain.request()
        val requestBuilder = currentRequest.newBuilder()

        // Matching is a substring test on the full URL, so any URL that contains either path
        // anywhere skips the Authorization header.
        if (currentRequest.url().toString().contains("/auth/token")
            || currentRequest.url().toString().contains("/auth/refresh-token")
        ) {
            requestBuilder
                .header("keyhash", "123")
        } else {
            val authToken = "Bearer " + safeVault.getSavedValueForKey(SafeVault.ACCESS_TOKEN)
            // Logs a fixed placeholder instead of the token value.
            Timber.d("authorization: Bearer <redacted>")
            requestBuilder
                .header("Authorization", authToken)
                .header("keyhash", "123")
        }

        // header() replaces any existing value with the same name rather than appending a second
        // one.
        return chain.proceed(requestBuilder.build())
    }
}
