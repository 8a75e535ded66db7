/*
 * Wraps PinRepository to check PINs while counting failures, and performs the local steps of
 * signing out. The presenter calls authenticate for each entry and then asks
 * isAttemptCountExceeded whether to offer logout. On logout it calls logOut before the server
 * request and clearData after the request ends.
 */
package com.pellatro.ui.pin.lockscreen

import com.pellatro.ZodiacApplication
import com.pellatro.core.socket.SocketService
import com.pellatro.model.StartSessionType
import com.pellatro.presentation.push.PushManager
import com.pellatro.presentation.session.SessionManager
import com.pellatro.ui.pin.AuthenticationState
import com.pellatro.ui.pin.PinRepository
import com.pellatro.util.SharedPreferenceHelper
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.analytics.common.EventsV2
import com.pellatro.util.analytics.GoogleAnalyticsUtil
import io.reactivex.rxjava3.core.Maybe

class LockInteractor(
    private val repository: PinRepository,
    private val analytics: AnalyticsV2
) {

    /**
     * Starts at 1 and is never reset here: after three failures it is 4, so isAttemptCountExceeded
     * turns true and the logout option appears on the third wrong PIN.
     */
    private var attemptCount = 1

    fun authenticate(inputPin: String): Maybe<AuthenticationState> {
        return repository
            .authenticate(inputPin)
            .doOnSuccess { state ->
                if (state == AuthenticationState.INVALID_AUTHENTICATION) {
                    // A repository error counts as a failed attempt too; AUTHENTICATED and other
                    // states leave the count unchanged.
                    ++attemptCount
                }
            }
            .doOnError { ++attemptCount }
    }

    fun clearData() {
        val context: ZodiacApplication = ZodiacApplication.get()
        analytics.trackEvent(EventsV2.trackSignOut())
        // Besides logging out, the stored PIN and salt are set to null and fingerprint unlock is
        // switched off.
        SharedPreferenceHelper.logout(context)
        SharedPreferenceHelper.setPin(context, null)
        SharedPreferenceHelper.setPinSalt(context, null)
        SharedPreferenceHelper.setPrefFingerprintEnabled(context, false)
    }

    fun getBrandId(): Int = repository.brandId

    fun isAttemptCountExceeded(): Boolean = attemptCount > 3

    fun isFingerPrintEnable(): Boolean = repository.isFingerPrintEnable

    fun logOut() {
        // Tracks the event, ends the session, stops the socket and turns push settings off, in
        // that order.
        GoogleAnalyticsUtil.trackEvent("Settings", "Log out", null)
        SessionManager.getInstance().startSession(StartSessionType.END_SESSION)
        SocketService.getInstance().stop()
        PushManager().sendPushSettings(false)
    }
}
