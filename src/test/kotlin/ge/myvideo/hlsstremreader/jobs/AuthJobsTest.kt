/*
 * Drives the account screen's sign-in and sign-out flows through real activities under
 * Robolectric, starting every test from Host.pointAppAtServer. accountScreen launches
 * MainActivity, waits for the toolbar's user item and a current user, clicks the item, and checks
 * that AccountFragment is the navigation host's primary fragment. signInScreen then taps a shown
 * text and returns the AuthActivity that Host.next gives. The private textView, tap and shows
 * helpers match exact visible text in the decor view's tree, so the checks rest on what is drawn
 * rather than on view ids. Results are read back from the app's AuthManager and SafeVault after
 * each action.
 */
package ge.myvideo.hlsstremreader.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import android.os.Parcelable
import ge.myvideo.hlsstremreader.Host
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.feature.base.App
import ge.myvideo.hlsstremreader.feature.base.auth.AuthActivity
import ge.myvideo.hlsstremreader.feature.main.activities.MainActivity
import ge.myvideo.hlsstremreader.feature.main.activities.SettingsActivity
import ge.myvideo.hlsstremreader.feature.main.activities.WebViewActivity
import ge.myvideo.hlsstremreader.feature.main.activities.WebViewActivityArgs
import ge.myvideo.hlsstremreader.feature.main.fragments.AccountFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/**
 * The account screen, signing in (password, Facebook's token), the guest token and signing out, from
 * the main screen's account item, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {

    /**
     * Runs before each test, so every flow talks to the server that Host sets up rather than to a
     * real one.
     */
    @Before
    fun pointAtServer() = Host.pointAppAtServer()

    /**
     * Searches depth-first in child order for the first TextView that is shown and whose text
     * equals text exactly. A hidden TextView with the same text is skipped, so the search
     * continues into later branches. Leaves that are not TextViews give null.
     */
    private fun textView(root: View, text: String): TextView? = when (root) {
        is TextView -> root.takeIf { it.isShown && it.text.toString() == text }
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps [text] as a finger would: the nearest clickable view holding it takes the click. */
    private fun tap(activity: Activity, text: String) {
        // Fails the test with an AssertionError when no shown view carries the text, instead of
        // silently tapping nothing.
        var view: View = textView(activity.window.decorView, text) ?: throw AssertionError("no '$text' shown")
        // Climbs through parents because the matched label is often a plain TextView inside a
        // clickable row. If nothing up to the decor view is clickable, the cast fails, since the
        // decor view's parent is not a View.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /**
     * True once every given text is among Host.texts of the decor view. Host.waitFor decides how
     * long to poll, and the caller asserts the result.
     */
    private fun shows(activity: Activity, vararg texts: String) =
            Host.waitFor { Host.texts(activity.window.decorView).containsAll(texts.toList()) }

    /** MainActivity with its account screen open through the toolbar's account item. */
    private fun accountScreen(): MainActivity {
        // A fresh MainActivity on each call. The cast holds because the intent names MainActivity.
        val main = Host.launch(Intent(Host.app, MainActivity::class.java)) as MainActivity
        // Waits for both the action view clicked next and a loaded current user, so the click
        // neither hits a missing view nor opens a screen without user data.
        assertTrue(Host.waitFor { main.menuItemUser?.actionView != null && main.authManager.currentUser != null })
        main.menuItemUser!!.actionView!!.performClick()
        // Lets the main looper run for 100 ms so the navigation finishes before the shown fragment
        // is looked up.
        Host.idle(100)
        // The shown destination is the primary navigation fragment of the NavHost's child fragment
        // manager, not a fragment in the activity's own manager.
        val shown: Fragment = main.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment)!!.childFragmentManager.primaryNavigationFragment!!
        assertTrue(shown is AccountFragment)
        return main
    }

    /**
     * Waits for the entry text, taps it and takes the next started activity from Host.next. The
     * cast fails if anything other than AuthActivity was started.
     */
    private fun signInScreen(main: MainActivity): AuthActivity {
        assertTrue(shows(main, "ავტორიზაცია"))
        tap(main, "ავტორიზაცია")
        return Host.next(main) as AuthActivity
    }

    /**
     * Password sign-in: after filling both fields and clicking ok, AuthActivity must finish with
     * RESULT_OK and the AuthManager must switch from guest to logged in. The account screen must
     * then list the username and four further item texts.
     */
    @Test
    fun signInByPasswordFromTheAccountScreen() {
        val main = accountScreen()
        // A fresh install is a guest: the first call's 401 took a guest token
        assertTrue(main.authManager.isUserGuest)
        val auth = signInScreen(main)
        auth.findViewById<EditText>(R.id.loginEditText).setText("nino")
        auth.findViewById<EditText>(R.id.passwordEditText).setText("nino123")
        auth.findViewById<View>(R.id.okButton).performClick()
        // Polls isFinishing because the sign-in completes asynchronously. The result code is read
        // only after the activity has finished.
        assertTrue(Host.waitFor { auth.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        assertTrue(main.authManager.isUserLoggedIn)
        assertFalse(main.authManager.isUserGuest)
        assertTrue(shows(main, "nino", "ჩემი არხი", "გამოსვლა", "პარამეტრები", "წესები"))
    }

    /**
     * A rejected password keeps AuthActivity open, shows the server's error message as text, and
     * leaves the forms visible so the user can correct the input.
     */
    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val auth = signInScreen(accountScreen())
        auth.findViewById<EditText>(R.id.loginEditText).setText("nino")
        auth.findViewById<EditText>(R.id.passwordEditText).setText("wrong")
        auth.findViewById<View>(R.id.okButton).performClick()
        assertTrue(shows(auth, "The user name or the password is wrong"))
        assertFalse(auth.isFinishing)
        assertEquals(View.VISIBLE, auth.findViewById<View>(R.id.forms).visibility)
    }

    @Test
    fun facebookTokenSignsIn() {
        val main = accountScreen()
        val auth = signInScreen(main)
        // Clicking the Facebook button makes AuthActivity start an activity for result.
        // Robolectric records that start instead of running it.
        auth.findViewById<View>(R.id.fbButton).performClick()
        // The SDK hands over to its FacebookActivity; here the test answers for Facebook with the user's token
        val login = shadowOf(auth).nextStartedActivityForResult
        // Pulls out the LoginClient request the SDK packed into the started intent. The result
        // built below has to carry this same request object.
        val request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<Parcelable>("request")!!
        // A token for this app's id, valid for one hour from now (3_600_000 ms), with user id
        // 100001 and two permissions. The username check below expects the server to answer
        // fb-token-nino with nino.
        val token = AccessToken("fb-token-nino", auth.getString(R.string.facebook_app_id), "100001", listOf("public_profile", "email"),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, Date(System.currentTimeMillis() + 3_600_000L), Date(), null)
        // Reaches LoginClient.Result.createTokenResult by reflection and sets it accessible. It is
        // invoked with a null receiver, as a static method taking the request and the token.
        val result = Class.forName("com.facebook.login.LoginClient\$Result").getDeclaredMethod("createTokenResult", request.javaClass, AccessToken::class.java)
                .apply { isAccessible = true }.invoke(null, request, token) as Parcelable
        // Delivers RESULT_OK with the result under the key the SDK reads, as if the login activity
        // had returned. The checks below expect AuthActivity to turn this token into a signed-in
        // user.
        shadowOf(auth).receiveResult(login.intent, Activity.RESULT_OK, Intent().putExtra("com.facebook.LoginFragment:Result", result))
        assertTrue(Host.waitFor { auth.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        assertEquals("nino", main.authManager.currentUser!!.attributes!!.username)
        assertTrue(main.authManager.isUserLoggedIn)
    }

    @Test
    fun anExpiredTokenGetsAGuestTokenAndTheCallIsRetried() {
        // Seeds the vault through the app component's prefs before MainActivity launches, so the
        // app starts with a stored token marked as not a guest.
        val vault = SafeVault((Host.app as App).component.prefs)
        vault.saveValueForKey(SafeVault.ACCESS_TOKEN, "expired-token")
        vault.saveValueForKey(SafeVault.USER_IS_GUEST, false)
        val main = Host.launch(Intent(Host.app, MainActivity::class.java)) as MainActivity
        // getAuthedUser answered only on the retry with the guest token
        assertTrue(Host.waitFor { main.authManager.currentUser != null })
        // After the retry, the current user's id is expected to be -1 and the guest flag set.
        assertEquals(-1, main.authManager.currentUser!!.id)
        assertTrue(main.authManager.isUserGuest)
        // The stored token was replaced, not merely cleared: it differs from the old value and is
        // non-empty.
        assertNotEquals("expired-token", vault.getSavedValueForKey(SafeVault.ACCESS_TOKEN))
        assertTrue(vault.getSavedValueForKey(SafeVault.ACCESS_TOKEN).isNotEmpty())
    }

    @Test
    fun accountScreenSignsOutAndOpensRulesAndSettings() {
        val main = accountScreen()
        // Signs in and loads the user directly through AuthManager, blocking on the first value.
        // This puts the screen into signed-in state without going through AuthActivity.
        main.authManager.auth("nino", "nino123").flatMap { main.authManager.getAuthedUser() }.blockingFirst()
        assertTrue(shows(main, "ჩემი არხი", "გამოსვლა"))
        tap(main, "გამოსვლა")
        // Takes the latest dialog as the confirmation. The cast fails if some other kind of dialog
        // opened last.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(Host.texts(dialog.view).contains("ნამდვილად გსურთ სისტემიდან გამოსვლა?"))
        // Confirming clears the login state and the stored access token, and the screen falls back
        // to showing the sign-in entry text.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertFalse(main.authManager.isUserLoggedIn)
        assertTrue(main.authManager.isUserGuest)
        assertTrue(main.authManager.safeVault.getSavedValueForKey(SafeVault.ACCESS_TOKEN).isEmpty())
        assertTrue(shows(main, "ავტორიზაცია"))

        // The same screen opens the rules web view, with its URL passed as WebViewActivityArgs,
        // and then settings. Both are read from the app's started-activity queue in the order they
        // were started.
        tap(main, "წესები")
        val rules = shadowOf(Host.app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, rules.component!!.className)
        assertEquals("http://www.tos-host.example/?act=inc&p=agreement", WebViewActivityArgs.fromBundle(rules.extras!!).url)
        tap(main, "პარამეტრები")
        assertEquals(SettingsActivity::class.java.name, shadowOf(Host.app).nextStartedActivity.component!!.className)
    }
}
