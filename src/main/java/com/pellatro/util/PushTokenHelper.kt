/*
 * Fetches the Firebase Messaging token asynchronously, first initializing Firebase on demand.
 */
package com.pellatro.util

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Reads the device's Firebase push token. The callback always runs once, with null when no token
 * can be had (Firebase is not configured for this build, or the request failed).
 */
class PushTokenHelper(private val application: Application) {

    fun getPushToken(callback: (String?) -> Unit) {
        // The default app is initialized only when none exists. initializeApp returns null when
        // the build carries no Firebase options, and that ends the call with null.
        if (FirebaseApp.getApps(application).isEmpty() && FirebaseApp.initializeApp(application) == null) {
            callback(null)
            return
        }
        // A failed task yields null rather than an exception.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { callback(if (it.isSuccessful) it.result else null) }
    }
}
