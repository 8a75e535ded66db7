/*
 * Handles a deep link caught in the payment web view: it hides the page and shows the progress
 * view, then logs the URI. It then passes the parsed URI to the activity's payment manager and
 * schedules the activity to close.
 */
package com.pellatro.payments.redirect

import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.pellatro.R
import com.pellatro.lifecycle.ZLog

internal class DeepLinkCallback(
    private val webView: WebView,
    private val activity: RedirectPaymentActivity
) : (String) -> Unit {
    override fun invoke(result: String) {
        webView.visibility = View.GONE
        activity.findViewById<View>(R.id.progress).visibility = View.VISIBLE
        ZLog.log(
            "Payment",
            "$activity | Received redirect result ( uri = $result )"
        )
        activity.paymentManager.onDeepLink(Uri.parse(result))
        activity.scheduleFinish()
    }
}
