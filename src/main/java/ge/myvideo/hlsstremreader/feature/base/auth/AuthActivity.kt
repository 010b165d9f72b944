/*
 * Runs the sign-in screen, with email and password or with Facebook. Either path swaps the form
 * for a progress view in handleAuth, which exchanges the credentials for a token through
 * authManager. Only an error-free token response leads on to getAuthedUser, which finishes with
 * RESULT_OK when the user has attributes. Failures go through handleError, which brings the form
 * back and styles both fields red. Every subscription is collected in disposables and cleared in
 * onDestroy, and the close button finishes with RESULT_CANCELED.
 */
package ge.myvideo.hlsstremreader.feature.base.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import ge.myvideo.hlsstremreader.R
import ge.myvideo.hlsstremreader.api.SafeVault
import ge.myvideo.hlsstremreader.api.v2.AuthManager
import ge.myvideo.hlsstremreader.api.v2.models.APIError
import ge.myvideo.hlsstremreader.api.v2.models.APIException
import ge.myvideo.hlsstremreader.api.v2.models.auth.GetTokenResponse
import ge.myvideo.hlsstremreader.feature.base.helpers.AnalyticsHelper
import ge.myvideo.hlsstremreader.feature.main.activities.BaseActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Arrays
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.HttpException
import timber.log.Timber

class AuthActivity: BaseActivity() {
    companion object {
        const val CODE_AUTH = 3520
    }

    @Inject
    lateinit var safeVault: SafeVault

    /**
     * Supplies the observables for email and Facebook token requests and for the authenticated
     * user. Reading any lateinit field before injection throws.
     */
    @Inject
    lateinit var authManager: AuthManager

    /**
     * Parses an HTTP error body into APIError so handleAuth can show the server's message instead
     * of the raw exception.
     */
    @Inject
    lateinit var errorConverter: Converter<ResponseBody, APIError>

    /**
     * Each lazy lookup runs on first access and caches its result. These views must therefore not
     * be read before setContentView in onCreate.
     */
    private val okButton by lazy {
        findViewById<Button>(R.id.okButton)
    }
    private val fbButton by lazy {
        findViewById<Button>(R.id.fbButton)
    }
    private val ibtn_close by lazy {
        findViewById<ImageButton>(R.id.ibtn_close)
    }
    private val loginEditText by lazy {
        findViewById<EditText>(R.id.loginEditText)
    }
    private val passwordEditText by lazy {
        findViewById<EditText>(R.id.passwordEditText)
    }
    private val forms by lazy {
        findViewById<LinearLayout>(R.id.forms)
    }
    private val progress by lazy {
        findViewById<LinearLayout>(R.id.progress)
    }
    private val tv_error by lazy {
        findViewById<TextView>(R.id.tv_error)
    }
    private val ll_email by lazy {
        findViewById<LinearLayout>(R.id.ll_email)
    }
    private val ll_password by lazy {
        findViewById<LinearLayout>(R.id.ll_password)
    }
    private val iv_person by lazy {
        findViewById<ImageView>(R.id.iv_person)
    }
    private val iv_lock by lazy {
        findViewById<ImageView>(R.id.iv_lock)
    }


    /**
     * Holds the token and user subscriptions, so clearing it in onDestroy stops their callbacks
     * from touching views after the activity is gone.
     */
    val disposables = CompositeDisposable()

    /**
     * The same instance must be registered with LoginManager in facebookLogin and fed results in
     * onActivityResult. Otherwise the Facebook callback never fires.
     */
    private val callbackManager: CallbackManager by lazy {
        CallbackManager.Factory.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any lazy view property below is read.
        setContentView(R.layout.activity_auth)


        okButton.setOnClickListener {
            // The lambda is called only when both fields are non-blank.
            performInputChecksAndSaveUser { email, password ->
                logIn(email, password)
            }
        }
        ibtn_close.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        fbButton.setOnClickListener {
            facebookLogin()
        }


        // Init text fields change listener
        val textFieldsChangeListener = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Any edit clears the error state set by handleError. It hides the message, restores
            // the normal icons and recomputes each container's background from its focus state.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tv_error.text = ""
                tv_error.visibility = View.GONE
                iv_person.setImageResource(R.drawable.ic_person)
                iv_lock.setImageResource(R.drawable.ic_lock_closed)
                if (ll_email.isFocused) {
                    ll_email.setBackgroundResource(R.drawable.edittext_background_selected)
                } else {
                    ll_email.setBackgroundResource(R.drawable.edittext_background)
                }
                if (ll_password.isFocused) {
                    ll_password.setBackgroundResource(R.drawable.edittext_background_selected)
                } else {
                    ll_password.setBackgroundResource(R.drawable.edittext_background)
                }
            }
        }

        // Init focus change listeners
        val textFieldsFocusListener = View.OnFocusChangeListener { view, focused ->
            when(view) {
                loginEditText -> {
                    if (focused)
                        ll_email.setBackgroundResource(R.drawable.edittext_background_selected)
                    else
                        ll_email.setBackgroundResource(R.drawable.edittext_background)
                }
                passwordEditText -> {
                    if (focused)
                        ll_password.setBackgroundResource(R.drawable.edittext_background_selected)
                    else
                        ll_password.setBackgroundResource(R.drawable.edittext_background)
                }
            }
        }

        // Both fields share the same focus and text listener instances.
        loginEditText.onFocusChangeListener = textFieldsFocusListener
        passwordEditText.onFocusChangeListener = textFieldsFocusListener
        loginEditText.addTextChangedListener(textFieldsChangeListener)
        passwordEditText.addTextChangedListener(textFieldsChangeListener)

    }

    override fun onDestroy() {
        // Cleared before super so pending auth callbacks are disposed while the views still exist.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Logs the failure, swaps progress back to the form and marks both containers and icons red,
     * whatever the cause.
     */
    fun handleError(throwable: Throwable) {
        Timber.e(throwable,"Error while logging in")


        forms.visibility = View.VISIBLE
        progress.visibility = View.GONE
        ll_email.setBackgroundResource(R.drawable.edittext_error_background)
        ll_password.setBackgroundResource(R.drawable.edittext_error_background)
        iv_person.setImageResource(R.drawable.ic_person_red)
        iv_lock.setImageResource(R.drawable.ic_lock_closed_red)
        // The message appears 300 ms after the red styling. An edit within that window hides the
        // text, but the posted runnable still shows the message afterwards.
        tv_error.postDelayed({
            tv_error.visibility = View.VISIBLE
            tv_error.text = throwable.message
        }, 300)
    }

    /**
     * Shared by email and Facebook login; viaFB only changes the analytics label.
     */
    private fun handleAuth(auth: Observable<GetTokenResponse>, viaFB: Boolean = false) {
        val authMethod = if (viaFB) "Facebook" else "Email"
        forms.visibility = View.INVISIBLE
        progress.visibility = View.VISIBLE
        // Subscribes on the IO scheduler and delivers on the main thread. delaySubscription makes
        // the request start about 1.9 s after the progress view appears.
        val disposable = auth
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .delaySubscription(1920L, TimeUnit.MILLISECONDS)
                .subscribe({
                    Timber.d("getTokenResponse = $it")
                    AnalyticsHelper.trackEvent(AnalyticsHelper.CATEGORY.GENERIC, AnalyticsHelper.ACTION.SIGNIN, authMethod)
                    // A successful response can still carry an error string. Only a null or empty
                    // one proceeds to fetch the user; otherwise the string becomes an
                    // APIException.
                    if (it.error.isNullOrEmpty()) {
                        getAuthedUser()
                    } else {
                        handleError(APIException(it.error))
                    }
                }, {
                    // Any stream failure is tracked with the SIGNOUT action and the same method
                    // label.
                    AnalyticsHelper.trackEvent(AnalyticsHelper.CATEGORY.GENERIC, AnalyticsHelper.ACTION.SIGNOUT, authMethod)
                    // For an HTTP error with a body, the parsed API message is preferred. A
                    // missing body or a body that fails to parse falls back to the original
                    // exception.
                    if (it is HttpException) {
                        val body = it.response()?.errorBody()
                        if (body != null) {
                            try {
                                val apiError = errorConverter.convert(body)
                                // apiError may be null, and then the APIException is built with a
                                // null message.
                                handleError(APIException(apiError?.message))
                            } catch (e: Exception) {
                                handleError(it)
                            }
                        } else {
                            handleError(it)
                        }
                    } else {
                        handleError(it)
                    }
                })

        disposables.add(disposable)
    }

    fun logIn(email: String, password: String) {
        // Token request for the given credentials; nothing runs until handleAuth subscribes.
        val observable = authManager.auth(email, password)

        handleAuth(observable)

    }

    /**
     * Second step after a token is obtained. Non-null attributes mean the user is authenticated,
     * so the activity returns RESULT_OK. Null attributes just restore the form with no error
     * shown, and a failure goes to handleError.
     */
    private fun getAuthedUser() {
        val disposable = authManager.getAuthedUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { Timber.e(it, "Error while getting user") }
                .subscribe({
                    Timber.d("getAuthedUser = $it")

                    it.data.attributes?.let {
                        it.activationSent
                    }

                    // If authed, finish
                    if (it.data.attributes != null) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        forms.visibility = View.VISIBLE
                        progress.visibility = View.GONE
                    }
                }, { handleError(it) })

        disposables.add(disposable)
    }

    /**
     * Both checks run independently, so both fields can be flagged at once. For example, an empty
     * login with password "x" flags only the login, and the callback is not invoked. isBlank
     * treats whitespace-only input as empty, but the untrimmed text is passed on.
     */
    fun performInputChecksAndSaveUser(successCallback: (String, String) -> Unit) {
        // Mark every empty required field with an error
        if (loginEditText.text.isBlank()) {
            loginEditText.error = getText(R.string.errorEmptyLogin)
        }

        if (passwordEditText.text.isBlank()) {
            passwordEditText.error = getText(R.string.errorEmptyPassword)
        }

        // If everything is OK, save user via callback
        if (!loginEditText.text.isBlank() && !passwordEditText.text.isBlank()) {
            successCallback(loginEditText.text.toString(), passwordEditText.text.toString())
        }
    }

    /**
     * Registers the callback on every press, then opens the Facebook login.
     */
    private fun facebookLogin() {
        Timber.d("fblogin facebookLogin")
        // Démarrer le processus de connexion via Facebook
        LoginManager.getInstance().registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {

                        Timber.d("fblogin loginResult ${loginResult.accessToken.userId}")
                        Timber.d("fblogin accessToken ${loginResult.accessToken}")

                        // The Facebook access token is exchanged for the app's own token, and
                        // viaFB labels analytics as Facebook.
                        handleAuth(authManager.authFB(loginResult.accessToken.token), true)
                    }

                    // Cancellation and errors are only logged. The form stays visible because
                    // handleAuth was never called.
                    override fun onCancel() {
                        Timber.d("fblogin onCancel")
                    }

                    override fun onError(exception: FacebookException) {
                        Timber.d("fblogin onError $exception")
                    }
                })
        // Requests the public_profile and email read permissions. The outcome returns through
        // onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions (this, Arrays.asList("public_profile", "email"))
    }

    override fun onActivityResult (requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes the result to callbackManager first, so the Facebook SDK can dispatch it to the
        // callback registered in facebookLogin.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
