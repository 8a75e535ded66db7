/*
 * Resolves the app's language: a stored choice wins, otherwise the device setting is used, with
 * Locales.EN as the last fallback.
 */
package com.pellatro.util

import android.content.Context
import android.content.res.Resources
import java.util.Locale

object LocaleUtils {

    /**
     * The language the user chose in the app, or else the device's language.
     */
    @JvmStatic
    fun getLanguage(context: Context): String {
        val stored = SharedPreferenceHelper.getLanguage(context)
        if (!stored.isNullOrEmpty()) return stored
        // Resources.getSystem() reports the device configuration, not any language the app applied
        // to its own resources.
        val systemLocales = Resources.getSystem().configuration.locales
        return if (systemLocales.isEmpty) getDefaultLanguage() else systemLocales[0].language
    }

    @JvmStatic
    fun getDefaultLanguage(): String = Locales.EN.locale

    /**
     * A null or unlisted code returns false, since no enum entry has that value.
     */
    @JvmStatic
    fun isSupported(language: String?): Boolean = Locales.values().any { it.locale == language }

    /**
     * The app language's name in that language, e.g. "Español".
     */
    @JvmStatic
    fun getDisplayLanguage(context: Context): String {
        // A built Locale with only a language names the language in itself, and the first letter
        // is then capitalised.
        val locale = Locale(getLanguage(context))
        return TextFormatter.capitalizeFirst(locale.getDisplayLanguage(locale))
    }
}
