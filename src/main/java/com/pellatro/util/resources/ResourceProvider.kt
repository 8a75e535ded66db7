/*
 * Every lookup goes through the Application, so the values follow its configuration and no screen
 * is kept alive by this holder.
 */
package com.pellatro.util.resources

import android.app.Application
import android.content.res.Configuration
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate

/**
 * Gives view models the app's strings and theme state without holding a screen's context.
 */
class ResourceProvider(private val application: Application) {

    fun getString(@StringRes resId: Int): String = application.getString(resId)

    /**
     * The spread passes formatArgs on as separate format arguments rather than as one array.
     */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String = application.getString(resId, *formatArgs)

    /**
     * The app's own night-mode choice wins; when it follows the system, the current
     * configuration decides.
     */
    fun isNightTheme(): Boolean = when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_YES -> true
        // Any other mode, such as following the system, falls to the configuration check. There,
        // infix and binds tighter than ==, so the night bits are masked before the comparison.
        AppCompatDelegate.MODE_NIGHT_NO -> false
        else -> application.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
    }
}
