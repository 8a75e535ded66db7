/*
 * Shows a payment redirect page in a web view and closes once the page navigates to a deep link.
 * start passes the page URL as an intent extra. onCreate reads it, enables JavaScript and DOM
 * storage, and wires an EventWebViewClient to a DeepLinkCallback. That callback forwards the link
 * to paymentManager and calls scheduleFinish.
 */
package com.pellatro.payments.redirect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.pellatro.R
import com.pellatro.payments.PaymentManager
import com.pellatro.util.resources.ResourceProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RedirectPaymentActivity : Hilt_RedirectPaymentActivity() {

    @Inject
    lateinit var paymentManager: PaymentManager

    @Inject
    lateinit var resourceProvider: ResourceProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redirect_payment)

        val webView: WebView = findViewById(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.domStorageEnabled = true
        webView.settings.loadsImagesAutomatically = true
        // No reference is kept, because the client installs itself on the web view in its init
        // block.
        EventWebViewClient(webView, resourceProvider, DeepLinkCallback(webView, this))
        webView.loadUrl(getRedirectUrl())
    }

    fun scheduleFinish(): Job {
        return lifecycleScope.launch {
            // Waits one second before finishing. The coroutine runs in lifecycleScope, so it is
            // cancelled if the activity is destroyed first.
            delay(1000)
            finish()
        }
    }

    private fun getRedirectUrl(): String {
        return intent?.getStringExtra(EXTRA_URL)
            ?: throw IllegalStateException("URL was not passed to RedirectPaymentDialog")
    }

    companion object {

        private const val EXTRA_URL = "extra_url"

        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, RedirectPaymentActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
            })
        }

    }
}
