/*
 * Reads and writes the stored phone code and number and turns them into the text the settings
 * show. It also reaches the auto-login and phone-verified flags and asks the server for its
 * settings.
 */
package com.pellatro.ui.settings

import android.content.Context
import com.pellatro.model.SettingsRequest
import com.pellatro.model.settings.SettingsResponse
import com.pellatro.network.retrofit.ApiConfig
import com.pellatro.network.retrofit.CancelableCallback
import com.pellatro.network.retrofit.RestService
import com.pellatro.util.SharedPreferenceHelper
import com.pellatro.util.pref.SharedPrefManager

/**
 * The phone number and account flags behind the settings screens, kept in the app's preferences,
 * and the server's settings answer (which carries the phone on file).
 */
class SettingsActivityRepository(private val context: Context) {

    private val prefs = SharedPrefManager(context.applicationContext)

    /**
     * Zero stands for no stored code, and SettingsActivity opens the phone screen blank for it.
     */
    var phoneCode: Int
        get() = prefs.phoneCode
        set(value) {
            prefs.phoneCode = value
        }

    var phoneNumber: Long
        get() = prefs.phoneNumber
        set(value) {
            prefs.phoneNumber = value
        }

    val autoLogin: Boolean
        get() = SharedPreferenceHelper.getAutoLogin(context)

    /** The stored phone formatted by [fromCodeAndNumber], or null while no number is stored. */
    fun getSavedPhone(): String? = if (phoneNumber == 0L) null else fromCodeAndNumber(phoneCode, phoneNumber)

    /**
     * No checks are made. Code 7 and number 12345 give "+7 12345", and because the number is a
     * Long it loses any leading zero.
     */
    fun fromCodeAndNumber(code: Int, number: Long): String = "+$code $number"

    fun setPhoneVerified(verified: Boolean) = SharedPreferenceHelper.setPhoneVerified(context, verified)

    fun getSettings(callback: CancelableCallback<SettingsResponse>) {
        // Runs asynchronously. A new RestService is created on each call, and the answer or
        // failure reaches the callback later.
        ApiConfig.getRetrofit().create(RestService::class.java).settings(SettingsRequest()).enqueue(callback)
    }
}
