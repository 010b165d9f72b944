/*
 * Shows one web page, whose address comes in the launching intent's extras, in a WebView under a
 * toolbar with a back icon. onCreate reads the address through WebViewActivityArgs.fromBundle,
 * starts loading it, turns on JavaScript and attaches a WebViewClient whose callbacks only log
 * page errors, page starts and page finishes. Choosing the home item closes the activity.
 */
package ge.myvideo.hlsstremreader.feature.main.activities

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.graphics.Bitmap

import androidx.appcompat.widget.Toolbar

import ge.myvideo.hlsstremreader.R

import timber.log.Timber

class WebViewActivity : BaseActivity() {

    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view_actity)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        toolbar.setNavigationIcon(R.drawable.ic_back)

        title = "წესები"

        // The extras must hold a non-null "url" string: the !! throws when the intent has no
        // extras at all, and fromBundle throws IllegalArgumentException when the key is missing or
        // maps to null.
        val url = WebViewActivityArgs.fromBundle(intent.extras!!).url
        Timber.d("url = $url")
        val web = findViewById<WebView>(R.id.webview)
        web.loadUrl(url)

        val actionBar = actionBar

        actionBar?.setDisplayHomeAsUpEnabled(true)

        val webSettings = web.settings
        webSettings.javaScriptEnabled = true

        web.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                Timber.d("onReceivedError(view = $view, request = $request, dashboardError = $error)")
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                Timber.d("onPageStarted(view = $view, url = $url, favicon = $favicon)")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                Timber.d("onPageFinished(view = $view, url = $url)")
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the toolbar's up item; after finish() the item is still passed to
        // the superclass, and its result is returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

}
