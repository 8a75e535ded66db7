/*
 * Picks a display string from candidates: (null, "", "b") gives "b", (null, "") gives "", and no
 * arguments give null.
 */
package com.pellatro.util

object StringsUtil {
    /**
     * The first argument that is neither null nor empty, or the last one when all are.
     */
    @JvmStatic
    fun getFirstNotEmptyStringOrLast(vararg strings: String?): String? =
        strings.firstOrNull { !it.isNullOrEmpty() } ?: strings.lastOrNull()
}
