/*
 * Sign-in request callback, fired by the account screen's sign-in button.
 */
package ge.myvideo.hlsstremreader.feature.main.listeners

interface SignInEventListener {
    fun onSignInRequested()
}
