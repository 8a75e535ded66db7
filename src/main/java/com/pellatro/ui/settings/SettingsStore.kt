/*
 * Each property reads or writes SharedPrefManager on every access and caches nothing, so values
 * written by other screens show up on the next read. The phone text comes from the formatting in
 * SettingsActivityRepository.
 */
package com.pellatro.ui.settings

import android.content.Context
import com.pellatro.model.horoscopes.ZodiacSign
import com.pellatro.util.LocaleUtils
import com.pellatro.util.pref.SharedPrefManager

/**
 * The settings the user's settings screen shows, read from and written to the app's preferences.
 */
class SettingsStore(private val context: Context) {

    private val prefs = SharedPrefManager(context.applicationContext)
    /**
     * Used only for the formatted phone.
     */
    private val phones = SettingsActivityRepository(context)

    /**
     * The setter only writes the preference; SettingsPresenter2 sends the change to the server.
     */
    var horoscopePushesEnabled: Boolean
        get() = prefs.areHoroscopePushesEnabled()
        set(value) = prefs.setHoroscopePushesEnabled(value)

    /** The chosen sign; null while none is set. */
    var zodiacSign: ZodiacSign?
        get() = ZodiacSign.getByValue(prefs.zodiacSign)
        set(value) {
            // Clearing the sign writes 0.
            prefs.zodiacSign = value?.value() ?: 0
        }

    /** Brand 8 offers no horoscopes. */
    val horoscopesHidden: Boolean
        get() = prefs.brandId == HOROSCOPE_FREE_BRAND

    /**
     * Worked out from the context on each read.
     */
    val displayLanguage: String
        get() = LocaleUtils.getDisplayLanguage(context)

    /** The saved phone as "+code number", empty while none is saved. */
    val phone: String
        get() = phones.getSavedPhone().orEmpty()

    private companion object {
        // horoscopesHidden compares prefs.brandId against this value.
        const val HOROSCOPE_FREE_BRAND = 8
    }
}
