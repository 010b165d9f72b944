/*
 * Decides OkHttp's response to an authentication challenge. It either resends the original request
 * or returns null to stop.
 */
package ge.myvideo.hlsstremreader.api.interceptors

import ge.myvideo.hlsstremreader.api.SafeVault

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import timber.log.Timber

class TokenAuthenticator(private val safeVault: SafeVault) : Authenticator {
    /**
     * OkHttp calls this for 401 responses. A 401 always fails the condition below, so null is
     * returned and nothing is resent.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        val request: Request? = null
        Timber.d("REAUTH requested to authenticate ${response.request().url()}")

        // null gives up the re-authentication
        return if (response.code() != 401 && response.isSuccessful) response.request() else request
    }
}
