/*
 * onCreate prefills the email from the launch intent and wires the send button. send rejects an
 * empty email, marks the screen busy and calls forgotPassword through a CancelableCallback keyed
 * by this class. A failed status or an error clears the busy state and shows an alert. Success
 * returns RESULT_OK with EXTRA_RESET_PASSWORD and closes the screen. onDestroy cancels callbacks
 * under the same class key.
 */
package com.pellatro.ui.authorization.reset

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.pellatro.R
import com.pellatro.activity.BaseActivity
import com.pellatro.model.BaseResponse
import com.pellatro.model.ForgotPasswordRequest
import com.pellatro.model.ForgotPasswordResponse
import com.pellatro.network.retrofit.CancelableCallback
import com.pellatro.ui.authorization.AuthorizationRepository

/**
 * Asks the server to email a password reset link. Once it has, the screen closes with
 * EXTRA_RESET_PASSWORD, and the sign-in screen confirms it.
 */
class ResetPasswordActivity : BaseActivity() {

    private lateinit var emailInput: EditText
    private lateinit var sendButton: View
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)
        emailInput = findViewById(R.id.et_email)
        sendButton = findViewById(R.id.btn_send)
        progressBar = findViewById(R.id.progress)
        // A missing extra leaves the field empty, since TextView treats null text as empty.
        emailInput.setText(intent.getStringExtra(EXTRA_EMAIL))
        sendButton.setOnClickListener { send(emailInput.text.toString().trim()) }
    }

    override fun onDestroy() {
        // Uses the same class key as the callback built in send.
        CancelableCallback.cancel(ResetPasswordActivity::class.java)
        super.onDestroy()
    }

    private fun send(email: String) {
        // A whitespace-only entry is empty after trimming and stops here, before any request is
        // made.
        if (email.isEmpty()) {
            showAlert(getString(R.string.error_empty_email_password))
            return
        }
        // The button is disabled before the request, so repeated taps cannot send twice.
        setBusy(true)
        AuthorizationRepository(this).forgotPassword(ForgotPasswordRequest(email),
            object : CancelableCallback<BaseResponse<ForgotPasswordResponse>>(ResetPasswordActivity::class.java) {
                override fun onResponse(response: BaseResponse<ForgotPasswordResponse>) {
                    setBusy(false)
                    // A failed status keeps the screen open. It shows the server's message, or a
                    // generic error when the message is null.
                    if (!response.status) {
                        showAlert(response.errorMsg ?: getString(R.string.error_unknown))
                        return
                    }
                    // SignInActivity passes this data to checkIntent only when the result code is
                    // RESULT_OK.
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_RESET_PASSWORD, true))
                    finish()
                }

                override fun onError(t: Throwable) {
                    setBusy(false)
                    // The screen stays open so the user can try again.
                    showAlert(t.message ?: getString(R.string.error_unknown))
                }
            })
    }

    private fun setBusy(busy: Boolean) {
        // Button state and progress bar always change together.
        sendButton.isEnabled = !busy
        progressBar.visibility = if (busy) View.VISIBLE else View.GONE
    }

    private fun showAlert(message: String) {
        AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.close, null).show()
    }

    companion object {
        /**
         * Sent by SignInActivity with the email typed there.
         */
        const val EXTRA_EMAIL = "com.pellatro.extras.EXTRA_EMAIL"
        /**
         * Set to true only on a successful response.
         */
        const val EXTRA_RESET_PASSWORD = "com.pellatro.extras.EXTRA_RESET_PASSWORD"
    }
}
