package com.pellatro.util

import android.annotation.SuppressLint
import android.content.Context

/**
 * The application context for code that is handed none (request models, static helpers). It is
 * the one remembered from the first helper call that passed a context, else the process's
 * current Application as the framework reports it.
 */
object AppContext {

    @Volatile
    private var context: Context? = null

    @JvmStatic
    fun remember(context: Context) {
        if (this.context == null) this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun get(): Context = context ?: currentApplication().also { context = it }

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    private fun currentApplication(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Context
            ?: throw IllegalStateException("The application is not created yet")
}
