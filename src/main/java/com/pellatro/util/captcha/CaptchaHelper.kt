/*
 * Turns the stored captcha site key into a token request. With no key the callback runs at once on
 * the caller's thread; otherwise it runs later from the Task completion listener.
 */
package com.pellatro.util.captcha

import android.app.Application
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.pellatro.util.pref.SharedPrefManager

/**
 * Gets a reCAPTCHA token for a protected action (phone verification, calls) with the site key the
 * server sent in its settings. Without a site key the server asks for no captcha, and the callback
 * gets null; it also gets null when no token could be made.
 */
class CaptchaHelper(private val application: Application, private val sharedPrefManager: SharedPrefManager) {

    fun getToken(action: String, callback: (String?) -> Boolean) {
        val siteKey = sharedPrefManager.captchaSiteKey
        if (siteKey.isNullOrEmpty()) {
            callback(null)
            return
        }
        // Getting the client and running the action are chained, so a failure in either step
        // reaches the same listener and becomes null.
        Recaptcha.getTasksClient(application, siteKey)
            .onSuccessTask { client -> client.executeTask(RecaptchaAction.custom(action)) }
            .addOnCompleteListener { callback(if (it.isSuccessful) it.result else null) }
    }
}
