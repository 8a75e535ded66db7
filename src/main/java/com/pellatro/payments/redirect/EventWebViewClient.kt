/*
 * Watches web view navigation for URLs that start with the app's deep-link protocol string and
 * passes each new one to a callback. Both overridden hooks feed handleUrl, which remembers the
 * last reported URL so that a link seen by both hooks is reported once.
 */
package com.pellatro.payments.redirect

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pellatro.R
import com.pellatro.util.resources.ResourceProvider

class EventWebViewClient(
    webView: WebView,
    private val resourceProvider: ResourceProvider,
    private val callback: (uri: String) -> Unit
) : WebViewClient() {

    init {
        webView.webViewClient = this
    }

    private var lastReportedUrl: String? = null

    private fun handleUrl(url: String) {
        if (url.startsWith(resourceProvider.getString(R.string.deeplink_protocol)) && url != lastReportedUrl) {
            lastReportedUrl = url
            callback(url)
        }
    }

    /**
     * Also sees navigations that skip shouldOverrideUrlLoading; a deep link already reported
     * by the other callback is not reported again.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        if (url != null) {
            handleUrl(url)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        request?.url?.toString()?.let {
            handleUrl(it)
        }
        // Returning false lets the web view go on loading every URL, deep links included; only the
        // callback reacts to them.
        return false
    }
}
