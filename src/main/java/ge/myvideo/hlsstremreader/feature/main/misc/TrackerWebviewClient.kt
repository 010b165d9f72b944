/*
 * WebViewClient that reports page load outcomes to Answers as TrackerWebview custom events, with
 * the placing string as each attribute's value. Page start and page finish are also logged through
 * Timber when a tree is planted. Finish, resource errors, HTTP errors and SSL errors each send one
 * event keyed by the callback name, and the two error variants add an error attribute.
 */
package ge.myvideo.hlsstremreader.feature.main.misc

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent

import timber.log.Timber

class TrackerWebviewClient(val placing: String) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (Timber.treeCount() > 0) Timber.d("trackerWebview onPageStarted")
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (Timber.treeCount() > 0) Timber.d("trackerWebview onPageFinished")
        // Each finished load sends one event whose attribute name is onPageFinished and whose
        // value is placing.
        Answers.getInstance()
            .logCustom(CustomEvent("TrackerWebview").putCustomAttribute("onPageFinished", placing))
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        Answers.getInstance()
            .logCustom(CustomEvent("TrackerWebview").putCustomAttribute("onReceivedError", placing))
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        // A missing response or reason phrase gives an empty error attribute rather than null.
        super.onReceivedHttpError(view, request, errorResponse)
        Answers.getInstance().logCustom(
            CustomEvent("TrackerWebview").putCustomAttribute(
                "onReceivedHttpError",
                placing
            ).putCustomAttribute("error", errorResponse?.reasonPhrase ?: "")
        )
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // The base call keeps the platform's default SSL handling. The event then adds
        // error.toString(), or an empty string when error is null.
        super.onReceivedSslError(view, handler, error)
        Answers.getInstance().logCustom(
            CustomEvent("TrackerWebview").putCustomAttribute(
                "onReceivedSslError",
                placing
            ).putCustomAttribute("error", error?.toString() ?: "")
        )
    }
}
