/*
 * Capitalizes text with the device's default locale, so results for letters such as i depend on
 * that locale; null input gives an empty string.
 */
package com.pellatro.util

import java.util.Locale

object TextFormatter {
    /**
     * Upper-cases the first letter and keeps the rest: "samsung" -> "Samsung".
     */
    @JvmStatic
    fun capitalize(text: String?): String =
        text.orEmpty().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    /**
     * Upper-cases the first letter and lower-cases the rest: "ARIES" -> "Aries".
     */
    @JvmStatic
    fun capitalizeFirst(text: String?): String = capitalize(text.orEmpty().lowercase(Locale.getDefault()))
}
