/*
 * onCreate marks the app as opened and then branches on the stored auth token. Without a token it
 * hands off to AutoLoginHelper, built with a RestService from ApiConfig's Retrofit and the
 * injected superPropertiesHelper. With a token, mainIntent turns this activity's own intent into
 * the main-screen intent. onStop finishes the splash.
 */
package com.pellatro.ui.authorization.autologin

import android.content.Intent
import android.os.Bundle
import com.pellatro.R
import com.pellatro.network.retrofit.ApiConfig
import com.pellatro.network.retrofit.RestService
import com.pellatro.presentation.authorization.AutoLoginHelper
import com.pellatro.ui.main.MainActivity
import com.pellatro.util.analytics.common.SuperPropertiesHelper
import com.pellatro.util.pref.SharedPrefManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The launcher. A device without a stored account is logged in first (as a guest, or as the
 * account the server keeps for this device); AutoLoginHelper then opens the main screen. With an
 * account the main screen opens at once. A chat notification's EXTRA_USER_ID is passed on, so
 * the main screen opens that chat. The splash closes once the main screen covers it.
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    /**
     * Set during super.onCreate by the Hilt base class, so it is ready when onCreate passes it to
     * AutoLoginHelper.
     */
    @Inject
    lateinit var superPropertiesHelper: SuperPropertiesHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val prefs = SharedPrefManager(applicationContext)
        // Written on every launch, before either branch.
        prefs.isAppWasOpened = true
        // A null token and an empty token both take the login path.
        if (prefs.authToken.isNullOrEmpty()) {
            AutoLoginHelper(application, prefs, ApiConfig.getRetrofit().create(RestService::class.java), superPropertiesHelper)
                .autoLogin()
        } else {
            startActivity(mainIntent())
            // With a token the splash closes right away; on the login path it stays open until
            // onStop.
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // A rotation stops the activity too, but it must not finish then. Only a real stop, such
        // as the main screen covering it, closes the splash.
        if (!isChangingConfigurations) finish()
    }

    private fun mainIntent(): Intent {
        // 0 stands for a missing extra. For example, an id of 42 gives ACTION_CHAT_MESSAGE with
        // intent.user.id 42, while a missing extra gives ACTION_UPDATE_MAIN.
        val userId = intent.getLongExtra("EXTRA_USER_ID", 0)
        return Intent(this, MainActivity::class.java).apply {
            if (userId != 0L) {
                action = "com.pellatro.action.ACTION_CHAT_MESSAGE"
                putExtra("intent.user.id", userId)
            } else {
                action = "com.pellatro.action.ACTION_UPDATE_MAIN"
            }
        }
    }
}
