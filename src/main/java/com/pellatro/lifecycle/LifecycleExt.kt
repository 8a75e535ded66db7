/*
 * Helpers for Intent and Bundle: nullable reads of float and long extras, and plain-text dumps of
 * extras as "key=value;" pairs, used for lifecycle logging.
 */
package com.pellatro.lifecycle

import android.content.Intent
import android.os.Bundle

fun Intent.getFloatOrNull(key: String): Float? {
    // An extra that is missing and one actually stored as -1 both yield -1 here, so both come back
    // as null.
    val result = this.getFloatExtra(key, -1f)
    return if (result == -1f) null else result
}

fun Intent.getLongOrNull(key: String) : Long? {
    val result = this.getLongExtra(key, -1)
    return if (result == -1L) null else result
}

fun Intent.print(): String {
    val printExtras = extras?.print()
    return "$this[$printExtras]"
}

fun Bundle.print(): String {
    val builder = StringBuilder()
    for (key in keySet()) {
        builder.append(key).append("=").append(get(key)).append(";")
    }
    return builder.toString()
}
