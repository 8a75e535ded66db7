/*
 * Email sign-up screen: a tap checks the two fields, asks AuthorizationRepository to register the
 * account, then signs in with the same credentials and opens the next screen. Control runs from
 * signUp to signIn when the sign-up reply arrives, then to showNextScreen once the local login
 * stream completes. Any error reply, network error or stream error goes to fail instead.
 * setBusy(true) at the start holds until either end, so the button stays disabled and the spinner
 * shown across both requests. Both request callbacks are keyed by this class and the stream is
 * kept in disposables, so onDestroy can release them.
 */
package com.pellatro.ui.authorization.signup

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.pellatro.R
import com.pellatro.model.BaseResponse
import com.pellatro.model.SignInRequest
import com.pellatro.model.SignInResponse
import com.pellatro.model.SignUpRequest
import com.pellatro.model.SignUpResponse
import com.pellatro.network.retrofit.CancelableCallback
import com.pellatro.ui.authorization.AuthorizationRepository
import com.pellatro.ui.authorization.login.SignInActivity
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper
import com.pellatro.ui.main.MainActivity
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.analytics.common.EventsV2
import com.pellatro.util.analytics.common.SuperPropertiesHelper
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Registers an account with email and password, then signs it in on this device. A guest keeps
 * its balance. Afterwards the screen that asked for an account is shown again, or else the main
 * screen.
 */
@AndroidEntryPoint
class SignUpActivity : Hilt_SignUpActivity() {

    /**
     * Kotlin exposes a lateinit property's field with the property's own visibility, which lets
     * SignUpActivity_MembersInjector assign these three fields directly.
     */
    @Inject
    lateinit var analyticsV2: AnalyticsV2

    @Inject
    lateinit var mandatorySignUpHelper: MandatorySignUpHelper

    @Inject
    lateinit var superPropertiesHelper: SuperPropertiesHelper

    private lateinit var repository: AuthorizationRepository
    private val disposables = CompositeDisposable()
    private lateinit var emailInput: EditText
    private lateinit var passwordInput: EditText
    private lateinit var signUpButton: View
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        repository = AuthorizationRepository(this)
        emailInput = findViewById(R.id.et_email)
        passwordInput = findViewById(R.id.et_password)
        signUpButton = findViewById(R.id.btn_sign_up)
        progressBar = findViewById(R.id.progress)
        signUpButton.setOnClickListener { signUp(emailInput.text.toString().trim(), passwordInput.text.toString()) }
        findViewById<View>(R.id.tv_sign_in).setOnClickListener {
            startActivity(Intent(this, SignInActivity::class.java))
            finish()
        }
    }

    override fun onDestroy() {
        disposables.clear()
        // Both request callbacks were built with SignUpActivity::class.java as their key, and this
        // call passes the same key, so it targets the callbacks this screen created.
        CancelableCallback.cancel(SignUpActivity::class.java)
        super.onDestroy()
    }

    private fun signUp(email: String, password: String) {
        if (email.isEmpty() || password.isEmpty()) {
            showAlert(getString(R.string.error_empty_email_password))
            return
        }
        setBusy(true)
        repository.signUp(SignUpRequest(email, password), object : CancelableCallback<BaseResponse<SignUpResponse>>(SignUpActivity::class.java) {
            override fun onResponse(response: BaseResponse<SignUpResponse>) {
                // A reply with status false ends the flow with the server's errorMsg; only true
                // goes on to sign-in.
                if (response.status) signIn(email, password) else fail(response.errorMsg)
            }

            override fun onError(t: Throwable) = fail(t.message)
        })
    }

    /**
     * The new account signs in with the same credentials, which stores it like any sign-in.
     */
    private fun signIn(email: String, password: String) {
        // Read before either login call, so the analytics event gets the id the repository held
        // before this sign-in.
        val previousUserId = repository.getUserId()
        repository.login(SignInRequest(email, password), object : CancelableCallback<BaseResponse<SignInResponse>>(SignUpActivity::class.java) {
            override fun onResponse(response: BaseResponse<SignInResponse>) {
                // The second login takes the sign-in result and returns a stream. Everything after
                // it, from saving the avatar to leaving the screen, runs only when that stream
                // succeeds. Its subscription sits in disposables so onDestroy clears it.
                disposables.add(repository.login(response.result, false).subscribe({
                    repository.setUserAvatar(response.result?.avatar)
                    superPropertiesHelper.loadSuperPropertiesFromBackend()
                    analyticsV2.trackEvent(EventsV2.trackSignUp("email", previousUserId, mandatorySignUpHelper.getClickSourceName()))
                    setBusy(false)
                    showNextScreen()
                }, { fail(it.message) }))
            }

            override fun onError(t: Throwable) = fail(t.message)
        })
    }

    private fun showNextScreen() {
        if (mandatorySignUpHelper.returnResultDestinationScreen != null) {
            // setPackage limits the broadcast to this app's own receivers before the waiting
            // screen is reopened.
            sendBroadcast(Intent("com.pellatro.action.INTENT_ACTION_MANDATORY_SIGN_UP").setPackage(packageName))
            startActivity(mandatorySignUpHelper.createDestinationIntent())
        } else {
            // With FLAG_ACTIVITY_CLEAR_TOP, a MainActivity already in the task is brought forward
            // and the screens above it are closed.
            startActivity(Intent(this, MainActivity::class.java)
                .setAction("com.pellatro.action.ACTION_UPDATE_MAIN")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
        finish()
    }

    private fun fail(message: String?) {
        setBusy(false)
        showAlert(message ?: getString(R.string.error_unknown))
    }

    private fun setBusy(busy: Boolean) {
        signUpButton.isEnabled = !busy
        progressBar.visibility = if (busy) View.VISIBLE else View.GONE
    }

    private fun showAlert(message: String) {
        AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.close, null).show()
    }
}
