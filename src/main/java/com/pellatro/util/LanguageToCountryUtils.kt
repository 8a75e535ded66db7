/*
 * Normalises an advisor's language text into a Locale, then reads the language's name in its own
 * language and picks a flag code. The flag comes from the locale's country when there is one and
 * from defaultFlags otherwise.
 */
package com.pellatro.util

import com.pellatro.model.LanguageModel
import java.util.Locale

/**
 * Turns a language code of an advisor ("en", "es-MX", "Portuguese"...) into the language's own
 * name and the country whose flag stands for it.
 */
object LanguageToCountryUtils {

    /** Countries whose flag is used where the language code alone names no country. */
    private val defaultFlags = mapOf(
        "en" to "us", "es" to "es", "pt" to "br", "fr" to "fr", "de" to "de", "it" to "it",
        "ru" to "ru", "uk" to "ua", "pl" to "pl", "nl" to "nl", "tr" to "tr", "ar" to "sa",
        "he" to "il", "hi" to "in", "zh" to "cn", "ja" to "jp", "ko" to "kr", "el" to "gr",
        "sv" to "se", "da" to "dk", "cs" to "cz", "ro" to "ro", "hu" to "hu", "fi" to "fi",
        "no" to "no", "nb" to "no", "tl" to "ph", "vi" to "vn", "th" to "th", "id" to "id"
    )

    @JvmStatic
    fun getLanguageModel(language: String): LanguageModel? {
        val locale = toLocale(language.trim()) ?: return null
        // Java returns the bare code for a language it cannot name, so an unknown code such as
        // "xx" gives null instead of "xx".
        val name = locale.getDisplayLanguage(locale).takeIf { it.isNotEmpty() && it != locale.language } ?: return null
        // "es-MX" gives flag "mx"; "pt" has no country, so defaultFlags supplies "br". An unmapped
        // language gets a null flag.
        val flag = locale.country.lowercase().takeIf { it.isNotEmpty() } ?: defaultFlags[locale.language]
        return LanguageModel(TextFormatter.capitalizeFirst(name), flag)
    }

    private fun toLocale(language: String): Locale? {
        if (language.isEmpty()) return null
        // Underscores are treated like hyphens, so "pt_BR" and "pt-BR" give the same locale.
        val parts = language.replace('_', '-').split('-')
        if (parts[0].length in 2..3) {
            return if (parts.size > 1) Locale(parts[0].lowercase(), parts[1].uppercase()) else Locale(parts[0].lowercase())
        }
        // A full English name such as "Spanish".
        return Locale.getAvailableLocales().firstOrNull { it.getDisplayLanguage(Locale.ENGLISH).equals(language, true) }
            ?.let { Locale(it.language) }
    }
}
