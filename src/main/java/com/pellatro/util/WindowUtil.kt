/*
 * Reads the screen size in pixels from the given context's display metrics, which follow that
 * context's current configuration.
 */
package com.pellatro.util

import android.content.Context

object WindowUtil {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
