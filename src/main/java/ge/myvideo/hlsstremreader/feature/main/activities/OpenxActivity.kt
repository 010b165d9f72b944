/*
 * Shows an HTML string from the launching intent in a WebView with JavaScript enabled, zoomed by a
 * factor derived from the display width. Any navigation the page attempts is opened in a Custom
 * Tab instead, and this activity then finishes. Back and the toolbar home button both set
 * RESULT_CANCELED before closing.
 */
package ge.myvideo.hlsstremreader.feature.main.activities

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent

import ge.myvideo.hlsstremreader.R

import timber.log.Timber

class OpenxActivity: BaseActivity() {
    lateinit  var toolbar: Toolbar
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_openx)
        toolbar = this.findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_close)
        supportActionBar?.setHomeButtonEnabled(true)
        title = ""

        // The non-null assertion throws if the intent has no extras, and fromBundle throws if
        // "html" is missing or null.
        val args = OpenxActivityArgs.fromBundle(intent.extras!!)
        val html = args.html
        Timber.d("html = $html")

        val webView: WebView = findViewById(R.id.webview)
        // Passing a null base URL loads the markup without a page origin.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)

        actionBar?.setDisplayHomeAsUpEnabled(true)

        webView.settings.javaScriptEnabled = true
        // The initial scale is a percentage computed by getScale.
        webView.setInitialScale(getScale(this))
        webView.webViewClient = object :WebViewClient(){
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                Timber.d("onReceivedError(view = $view, request = $request, dashboardError = $error)")
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                Timber.d("onPageStarted(view = $view, url = $url, favicon = $favicon)")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                Timber.d("onPageFinished(view = $view, url = $url)")
            }

            // Returning true stops the WebView from loading the URL itself; the link opens in a
            // Custom Tab and the activity closes.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                Timber.d("shouldOverrideUrlLoading ${request?.url}")
                val customTabsIntent = CustomTabsIntent.Builder()
                    .build()
                customTabsIntent.launchUrl(this@OpenxActivity, Uri.parse(request!!.url.toString()))
                finish()
                return true
            }

            // Older platform versions call this string-based overload, so it repeats the same
            // Custom Tab handling.
            @Deprecated("Deprecated in Java")
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val customTabsIntent = CustomTabsIntent.Builder()
                    .build()
                customTabsIntent.launchUrl(this@OpenxActivity, Uri.parse(url))
                finish()
                return true
            }
        }

    }

    override fun onBackPressed() {
        // The result is set before super so the caller receives RESULT_CANCELED when Back closes
        // the screen.
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(RESULT_CANCELED)
            finish()
        }
        // Falls through to super even after finish, so the home item is not reported as consumed
        // here.
        return super.onOptionsItemSelected(item)
    }

    private fun getScale(context:Context):Int{
        val metrics = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
        // The result is truncated to an integer. For example, a 1080 px wide display gives 1080 /
        // 730 × 100 ≈ 147.9, which becomes 147.
        val scale = (metrics.width / 730.0 * 100.0).toInt()
        Timber.d("getScale $scale")
        return scale
    }
}
