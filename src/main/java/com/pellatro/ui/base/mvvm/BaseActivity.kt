/*
 * Base activity that puts an app-chosen locale into its configuration, inflates an optional
 * layout, and offers toolbar, keyboard, status bar and full-screen loader helpers.
 * attachBaseContext sends a blank Configuration through applyOverrideConfiguration, which reads
 * the stored language and sets a locale only where none exists. Messages render with this activity
 * as their Context, and Rx subscriptions in viewDisposable are cleared on destroy.
 */
package com.pellatro.ui.base.mvvm

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pellatro.R
import com.pellatro.ui.base.LoaderDialog
import com.pellatro.ui.base.message.MessageCallback
import com.pellatro.ui.base.message.MessageRender
import com.pellatro.util.LocaleUtils
import com.pellatro.util.extentions.bindView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale

abstract class BaseActivity : AppCompatActivity(), MessageCallback {

    @get:LayoutRes
    abstract val layoutResId: Int?
    protected open val toolbarTitle: CharSequence? = null
    protected open val toolbarSubtitle: CharSequence? = null
    protected open val toolbarHasShadow: Boolean = true

    /**
     * Found by the ids R.id.toolbar and R.id.tvTitle through bindView, and used by showBackButton
     * and setTitle.
     */
    val toolbar: Toolbar by bindView<Toolbar>(R.id.toolbar)
    val tvTitle: TextView by bindView<TextView>(R.id.tvTitle)

    protected open var viewDisposable = CompositeDisposable()

    private var loaderDialog: LoaderDialog? = null

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        val language = LocaleUtils.getLanguage(applicationContext)
        // Every override configuration, including the blank one from attachBaseContext, passes the
        // language check before the framework applies it.
        super.applyOverrideConfiguration(updateConfigurationIfSupported(overrideConfiguration, language))
    }

    override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
        applyOverrideConfiguration(Configuration())
    }

    /**
     * Returns config unchanged if it already names a locale. Otherwise it sets Locale(language),
     * so "fr" becomes Locale("fr"), or Locale.US when language is null.
     */
    open fun updateConfigurationIfSupported(config: Configuration, language: String?): Configuration? {
        //android >= 24 case
        val hasLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            !config.locales.isEmpty
        } else {
            config.locale != null
        }

        if (hasLocale) return config

        config.setLocale(language?.let { Locale(it) } ?: Locale.US)

        return config
    }

    fun hideFullScreenLoader() {
        loaderDialog?.dismiss()
        loaderDialog = null
    }

    protected open fun hideKeyboard() {
        currentFocus?.let {
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null layout id skips setContentView so that a subclass can set its content itself.
        layoutResId?.let { setContentView(it) }
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so that pending Rx callbacks stop before the activity is
        // torn down.
        viewDisposable.clear()
        super.onDestroy()
    }

    override fun renderMessage(messageRender: MessageRender) {
        messageRender.render(this)
    }

    protected open fun lazyUpdateToolbarHomeIndicator(@DrawableRes idRes: Int) {
        supportActionBar?.setHomeAsUpIndicator(idRes)
    }

    protected open fun lazyUpdateToolbarHomeIndicator(drawable: Drawable) {
        supportActionBar?.setHomeAsUpIndicator(drawable)
    }

    protected open fun lazyUpdateToolbarLogo(drawable: Drawable?) {
        supportActionBar?.setLogo(drawable)
    }

    protected open fun lazyUpdateToolbarSubtitle(subTitle: CharSequence?) {
        supportActionBar?.subtitle = subTitle
    }

    protected open fun lazyUpdateToolbarTitle(title: CharSequence) {
        supportActionBar?.title = title
    }

    fun setTitle(title: String) {
        tvTitle.text = title
        // An empty title collapses the view with GONE instead of leaving blank space.
        tvTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
    }

    fun showBackButton() {
        // Makes the layout's toolbar the action bar and hides its built-in title, because tvTitle
        // shows the text. It also swaps in the back arrow icon.
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
        }
    }

    fun showFullScreenLoader(title: String?) {
        // A loader already on screen is kept so that repeated calls don't stack dialogs. A
        // dismissed leftover is dropped first.
        loaderDialog?.let {
            if (it.isShowing) return
        }

        hideFullScreenLoader()

        try {
            loaderDialog = LoaderDialog(this, title).apply { show() }
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    open fun setupStatusBarColor(statusBarColorInt: Int) {
        with(window) {
            // This flag is needed for the window to paint statusBarColor.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = statusBarColorInt
        }
    }
}
