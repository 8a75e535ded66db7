/*
 * Signs the user in again in the background with one auto-login request and, on success, sets up
 * the signed-in app state. autoLogin runs on the IO dispatcher and stores the returned account in
 * shared preferences. It then sets the analytics user id, restarts the socket with the new token
 * when the app is in the foreground, and reloads super properties. Last, it starts a session and
 * opens MainActivity. A failed status or any exception finishes the current MainActivity instead.
 */
package com.pellatro.presentation.authorization

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.google.firebase.analytics.FirebaseAnalytics
import com.pellatro.ZodiacApplication
import com.pellatro.core.socket.SocketService
import com.pellatro.core.socket.util.SocketUriFormatter
import com.pellatro.model.AutoLoginRequest
import com.pellatro.model.AutoLoginResponse
import com.pellatro.model.StartSessionType
import com.pellatro.network.retrofit.RestService
import com.pellatro.presentation.session.SessionManager
import com.pellatro.ui.main.MainActivity
import com.pellatro.util.BrandUtils
import com.pellatro.util.analytics.common.SuperPropertiesHelper
import com.pellatro.util.pref.SharedPrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class AutoLoginHelper @Inject constructor(
    private val application: Application,
    private val sharedPrefManager: SharedPrefManager,
    private val restService: RestService,
    private val superPropertiesHelper: SuperPropertiesHelper
) {

    /**
     * Set while a request is in flight, so repeated autoLogin calls are ignored; every exit path
     * of the coroutine clears it.
     */
    private var loginInProgress = false

    fun autoLogin() {
        if (loginInProgress) return
        loginInProgress = true

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = restService.autoLogin(AutoLoginRequest())

                if (!response.status) {
                    finishLoginScreen()
                    loginInProgress = false
                    return@launch
                }

                // A result of another type throws here and is handled by the catch block like a
                // failed login.
                val user = response.result as AutoLoginResponse

                sharedPrefManager.loginSync(
                    user.id.toLong(),
                    user.userRole,
                    user.email,
                    user.name,
                    user.authToken,
                    user.zodiacSign,
                    user.isHoroscopePushEnabled,
                    true,
                )

                FirebaseAnalytics.getInstance(application)
                    .setUserId(user.id.toString())

                // The socket is restarted only in the foreground. It is stopped first, so
                // forceStart opens it with the new token added to the socket URL.
                if (!ZodiacApplication.get().isBackground()) {
                    SocketService.getInstance().stop()
                    SocketService.getInstance().forceStart(
                        SocketUriFormatter.addAuthParam(
                            BrandUtils.getSocketUrl(application),
                            user.authToken
                        ),
                        user.id.toLong(),
                        user.userRole
                    )
                }

                superPropertiesHelper.loadSuperPropertiesFromBackend()

                loginInProgress = false
                startMainActivity()

            } catch (e: Exception) {
                finishLoginScreen()
                loginInProgress = false
            }
        }
    }

    private fun startMainActivity() {
        // The new-task flag is needed because the activity is started from the application
        // context, not from an activity.
        SessionManager.getInstance().startSession(StartSessionType.START_SESSION)
        application.startActivity(
            Intent(application, MainActivity::class.java)
                .setAction("com.pellatro.action.ACTION_UPDATE_MAIN")
                .addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
        )
    }

    private fun finishLoginScreen() {
        MainActivity.instance?.get()?.finish()
    }
}
