/*
 * Hosts a WebView whose content, toolbar title and close mode all come from the intent built by
 * newIntent. onCreate sets up the toolbar and enables JavaScript and DOM storage. On a fresh start
 * it loads the content; after recreation it restores the WebView state that onSaveInstanceState
 * wrote. Back presses first go back through the page history, while the up arrow and close button
 * finish the activity outright.
 */
package com.pellatro.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebViewClient
import com.pellatro.activity.BaseActivity
import com.pellatro.databinding.ActivityWebviewBinding

/**
 * In-app web page: "intent.url" is a link, or a whole HTML document (a push's page, starting with
 * a doctype); "intent.title" goes to the toolbar. Pages opened with the close flag (the survey)
 * get a close button instead of the back arrow.
 */
class WebviewActivity : BaseActivity() {

    private lateinit var binding: ActivityWebviewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing flag means not closable, so the up arrow is shown and the close button is
        // gone.
        val closable = intent.getBooleanExtra(EXTRA_CLOSABLE, false)
        setSupportActionBar(binding.webviewToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(!closable)
        supportActionBar?.title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        binding.btnClose.visibility = if (closable) View.VISIBLE else View.GONE
        binding.btnClose.setOnClickListener { finish() }

        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        // With a plain WebViewClient, links clicked in the page open inside this WebView rather
        // than in another app.
        binding.webview.webViewClient = WebViewClient()
        // Loading only on a fresh start keeps the current page and its back history across
        // rotation instead of reloading from the intent.
        if (savedInstanceState == null) load(intent.getStringExtra(EXTRA_URL).orEmpty())
        else binding.webview.restoreState(savedInstanceState)
    }

    private fun load(content: String) {
        // Leading whitespace is ignored and the doctype test is case-insensitive. Anything else,
        // including an empty string, is passed to loadUrl.
        if (content.trimStart().startsWith("<!DOCTYPE", ignoreCase = true)) {
            // With a null base URL, relative links inside the document have nothing to resolve
            // against.
            binding.webview.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
        } else {
            binding.webview.loadUrl(content)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.webview.saveState(outState)
    }

    /** Back walks the page history first. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webview.canGoBack()) binding.webview.goBack() else super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the page at once, skipping the page history that a back press walks.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_URL = "intent.url"
        private const val EXTRA_TITLE = "intent.title"
        private const val EXTRA_CLOSABLE = "intent.closable"

        @JvmStatic
        fun newIntent(context: Context, url: String, title: String, closable: Boolean): Intent =
            Intent(context, WebviewActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_CLOSABLE, closable)
    }
}
