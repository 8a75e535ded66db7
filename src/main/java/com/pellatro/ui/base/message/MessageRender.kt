/*
 * Single-method hook that shows a message using a supplied Context.
 */
package com.pellatro.ui.base.message

import android.content.Context

fun interface MessageRender {
    fun render(context: Context)
}
