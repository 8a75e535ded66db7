/*
 * Reacts, for the whole app, to server error codes and to calls that threw. handleError runs
 * synchronously and only causes side effects: stopping the socket, tracking, logging out, logging
 * in again, or launching sign-up. onFailure logs the exception and posts a toast to the main
 * looper. Being a Singleton, one instance serves every use case in the component.
 */
package com.pellatro.domain

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.pellatro.core.socket.SocketService
import com.pellatro.model.BaseResponse
import com.pellatro.presentation.authorization.AutoLoginHelper
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper
import com.pellatro.ui.base.fullscreen_activity.FullScreenActivity
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.analytics.common.EventsV2
import com.pellatro.util.pref.SharedPrefManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app-wide reaction to failed use-case calls. Use cases hand it every response whose status
 * is false before they report the Error themselves, so it acts only on the codes that concern the
 * whole app and leaves showing the message to the screen.
 */
@Singleton
class UseCaseErrorHandler @Inject constructor(
    private val application: Application,
    private val analytics: AnalyticsV2,
    private val sharedPrefManager: SharedPrefManager,
    private val autoLoginHelper: AutoLoginHelper,
    private val mandatorySignUpHelper: MandatorySignUpHelper,
) {

    /**
     * The action needs a registered account. handleError opens mandatory sign-up for it, so
     * callers skip their own error state for this code.
     */
    val ACCOUNT_REQUIRED = 24

    /**
     * Only handleError compares against this code; callers still emit their own Error for it.
     */
    private val sessionExpired = 5

    /**
     * Code 5 (the session is no longer valid) signs the user out, closes the socket and logs in
     * again automatically. ACCOUNT_REQUIRED opens the mandatory sign-up screen with the response's
     * popup (the screen has plain defaults when there is none). Other codes need no app-wide
     * action.
     */
    fun handleError(response: BaseResponse<*>) {
        when (response.errorCode) {
            // autoLogin runs only after logout has cleared the stored session, and the socket is
            // stopped before either.
            sessionExpired -> {
                SocketService.getInstance().stop()
                analytics.trackEvent(EventsV2.trackSignOut())
                sharedPrefManager.logout()
                autoLoginHelper.autoLogin()
            }
            ACCOUNT_REQUIRED -> {
                // Started from the application, hence a new task; the click source tells the
                // sign-up screen where the user came from.
                application.startActivity(
                    Intent(application, FullScreenActivity::class.java)
                        .putExtra(FullScreenActivity.KEY_SCREEN_TYPE, FullScreenActivity.ScreenType.MandatorySignUp)
                        .putExtra("data", response.popup)
                        .putExtra("extras.add.balance.EXTRA_CLICK_SOURCE", mandatorySignUpHelper.getClickSourceName())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }

    /**
     * A call that threw (no connection, unreadable answer): the user is told with the
     * exception's message, on the main thread since callers may be on any dispatcher.
     */
    fun onFailure(exception: Throwable) {
        exception.printStackTrace()
        val message = exception.localizedMessage
        // An exception without a message is still logged but shows no toast.
        if (message.isNullOrEmpty()) return
        // A new Handler is made per failure; the toast appears once the main thread reaches the
        // posted task, not immediately.
        Handler(Looper.getMainLooper()).post {
            // Uses the application context, so the toast needs no activity to be showing.
            Toast.makeText(application, message, Toast.LENGTH_LONG).show()
        }
    }
}
