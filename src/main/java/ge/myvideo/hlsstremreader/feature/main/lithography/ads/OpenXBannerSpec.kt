/*
 * Litho creates one WebView per pooled slot in onCreateMountContent and sets its client there, so
 * the client stays with the view through later remounts. onMount then fills the view with the ad
 * code's HTML, and it is skipped when shouldUpdate finds the same code as before.
 */
package ge.myvideo.hlsstremreader.feature.main.lithography.ads

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.browser.customtabs.CustomTabsIntent

import com.facebook.litho.ComponentContext
import com.facebook.litho.Diff
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ShouldUpdate

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts.AdCode

/**
 * Shows an OpenX code's HTML in a WebView. A tapped link opens in a Custom Tab, as in OpenxActivity.
 */
@MountSpec(isPureRender = true, poolSize = 3, canPreallocate = true)
object OpenXBannerSpec {

    @OnCreateMountContent
    fun onCreateMountContent(c: Context): WebView = WebView(c).apply {
        // Lets the ad's scripts run in the page.
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            // Returning true keeps the WebView from loading the link itself, so the banner stays
            // on the ad.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                CustomTabsIntent.Builder().build().launchUrl(view.context, request.url)
                return true
            }

            // Older Android versions call only this String overload, so it sends links the same
            // way.
            @Deprecated("Deprecated in Java")
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                CustomTabsIntent.Builder().build().launchUrl(view.context, Uri.parse(url))
                return true
            }
        }
    }

    /**
     * A pooled WebView is loaded again only when it last showed another ad code.
     */
    @ShouldUpdate(onMount = true)
    fun shouldUpdate(@Prop adCode: Diff<AdCode>): Boolean = adCode.previous != adCode.next

    @OnMount
    fun onMount(c: ComponentContext, view: WebView, @Prop adCode: AdCode) {
        // A null base URL loads the page as about:blank, and the code string is read as UTF-8
        // HTML.
        view.loadDataWithBaseURL(null, adCode.attributes.code, "text/html", "UTF-8", null)
    }
}
