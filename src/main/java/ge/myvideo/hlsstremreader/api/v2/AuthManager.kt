/*
 * Handles sign-in by password, Facebook token or as a guest, token refresh, loading the signed-in
 * user, and sign-out, keeping the session state in SafeVault. Every sign-in path passes its token
 * response through saveTokens, then writes the guest flag itself. getAuthedUser fills currentUser
 * and the stored profile and posts the outcome on KBus, and logOut resets the same keys.
 */
package ge.myvideo.hlsstremreader.api.v2

import ge.myvideo.hlsstremreader.api.ParseInstallationTracker
import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.api.bus.KBus
import ge.myvideo.hlsstremreader.api.bus.events.UserAuthEvent
import ge.myvideo.hlsstremreader.api.v2.models.APIError
import ge.myvideo.hlsstremreader.api.v2.models.auth.AuthUserData
import ge.myvideo.hlsstremreader.api.v2.models.auth.AuthedUserResponse
import ge.myvideo.hlsstremreader.api.v2.models.auth.GetTokenResponse

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.Converter

import timber.log.Timber

class AuthManager @Inject constructor(
        val safeVault: SafeVault,
        val myVideoV2: MyVideoV2,
        val errorConverter: Converter<ResponseBody, APIError>
) {

    /**
     * Held only in memory. In this class it is set by getAuthedUser and cleared by logOut, so
     * after a restart it stays null until the user is fetched again.
     */
    var currentUser: AuthUserData? = null
        set(value) {
            if (Timber.treeCount() > 0) { Timber.d("AUTGG CURUS set $value") }
            field = value
        }
        get() {
            if (Timber.treeCount() > 0) { Timber.d("AUTGG CURUS get $field") }
            return field
        }


    /**
     * Needs both the authed flag and a non-empty stored name. This class stores the name only in
     * getAuthedUser, so right after auth() this stays false until the profile has loaded.
     */
    val isUserLoggedIn: Boolean get() = safeVault.getSavedValueForKeyBoolean(SafeVault.USER_AUTHED, false) &&
                safeVault.getSavedValueForKey(SafeVault.USER_NAME).length > 0


    val isUserGuest: Boolean get() {
        // Defaults to true when the flag was never stored, so a fresh install counts as a guest.
        val isGuset = safeVault.getSavedValueForKeyBoolean(SafeVault.USER_IS_GUEST, true)
        if (Timber.treeCount() > 0) { Timber.d("AUTGG isUserGuest() $isGuset") }
        return isGuset
    }

    private fun saveTokens(getTokenResponse: GetTokenResponse) {

        if (Timber.treeCount() > 0) { Timber.d("REAUTH saveTokens") }

        safeVault.saveValueForKey(SafeVault.REFRESH_TOKEN, getTokenResponse.refresh_token)
        safeVault.saveValueForKey(SafeVault.ACCESS_TOKEN, getTokenResponse.access_token)
        // Stores an absolute deadline by adding expires_in to now as it is. For example, a save at
        // 1,000 with expires_in 3,600 stores 4,600. A missing expires_in stores the current time.
        safeVault.saveValueForKey(SafeVault.ACCESS_TOKEN_EXPIRES_IN, System.currentTimeMillis() + (getTokenResponse.expires_in ?: 0L))
        safeVault.saveValueForKey(SafeVault.USER_AUTHED, true)
    }

    fun auth(userName: String, password: String): Observable<GetTokenResponse> {

        if (Timber.treeCount() > 0) { Timber.d("REAUTH auth") }

        return myVideoV2.getToken(username = userName, password = password)
                .handleReauth(this)
                .map {
                    saveTokens(it)
                    // Runs after saveTokens and only when the token call emits, so a failed
                    // sign-in leaves the previous guest flag untouched.
                    safeVault.saveValueForKey(SafeVault.USER_IS_GUEST, false)
                    it
                }

    }

    fun authFB(fb_token: String): Observable<GetTokenResponse> {

        if (Timber.treeCount() > 0) { Timber.d("REAUTH auth") }

        return myVideoV2.authWithFB(fb_token = fb_token)
                .handleReauth(this)
                .map {
                    saveTokens(it)
                    safeVault.saveValueForKey(SafeVault.USER_IS_GUEST, false)
                    it
                }

    }

    fun authGuest(): Observable<GetTokenResponse> {
        if (Timber.treeCount() > 0) Timber.d("REAUTH authGuest")
        // Unlike auth and authFB, no handleReauth is applied here.
        return myVideoV2.getTokenGuest()
                .map {
                    saveTokens(it)
                    safeVault.saveValueForKey(SafeVault.USER_IS_GUEST, true)
                    it
                }
    }

    fun refreshToken(): Observable<GetTokenResponse> {
        return myVideoV2.refreshToken(refresh_token = safeVault.getSavedValueForKey(SafeVault.REFRESH_TOKEN))
                .map {
                    saveTokens(it)
                    it
                }
                .doOnError {
                    if (Timber.treeCount() > 0) Timber.e(it, "Auth error")
                }
                .share()
    }

    fun getAuthedUser(): Observable<AuthedUserResponse> {
        return myVideoV2.getAuthedUser()
                .handleReauth(this)
                .doOnNext {
                    if (Timber.treeCount() > 0) { Timber.d("REAUTH getAuthedUser") }
                    currentUser = it.data
                    ParseInstallationTracker.updateCurrentInstalation(it.data)
                    // Avatar and name are written only when attributes is present, but the
                    // signed-in event is posted either way.
                    it.data.attributes?.let {
                        safeVault.saveValueForKey(SafeVault.USER_AVATAR, it.avatar)
                        safeVault.saveValueForKey(SafeVault.USER_NAME, it.username)
                    }
                    KBus.post(UserAuthEvent(true))
                }
                .doOnError {
                    KBus.post(UserAuthEvent(false))
                }
    }

    private fun tokenWillExpire(): Boolean {

        val tenSecondsFromNow = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10)
        // True when the stored deadline is at most ten seconds ahead or already past. For example,
        // with a deadline of 4,600 and now at 4,595, 4,600 <= 14,595 gives true.
        return safeVault.getSavedValueForKeyLong(SafeVault.ACCESS_TOKEN_EXPIRES_IN) <= tenSecondsFromNow
    }


    fun logOut() {
        if (Timber.treeCount() > 0) { Timber.d("AUTGG logOut()") }
        // Only the auth-related values are cleared, not the whole vault.
        safeVault.saveValueForKey(SafeVault.USER_AVATAR, null)
        safeVault.saveValueForKey(SafeVault.USER_NAME, null)
        safeVault.saveValueForKey(SafeVault.USER_IS_GUEST, true)
        safeVault.saveValueForKey(SafeVault.USER_AUTHED, false)
        safeVault.saveValueForKey(SafeVault.ACCESS_TOKEN, null)
        safeVault.saveValueForKey(SafeVault.ACCESS_TOKEN_EXPIRES_IN, null)
        safeVault.saveValueForKey(SafeVault.REFRESH_TOKEN, null)

        // Posted after the vault is reset but before currentUser is nulled.
        KBus.post(UserAuthEvent(false))

        currentUser = null

        ParseInstallationTracker.updateCurrentInstalation(null)
    }

}
