/*
 * Checks a country code and number, sends them through PhoneManager and, on success, saves them as
 * unverified in SettingsActivityRepository before starting VerificationActivity for a result. The
 * request's callback is tagged with this class and cancelled in onDestroy. Only RESULT_OK from
 * verification closes this screen; any other result leaves the form open for another try. Extras
 * from the starting intent prefill the fields and pass the call context on.
 */
package com.pellatro.ui.phone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import android.widget.Toast
import com.google.android.material.button.MaterialButton
import com.pellatro.R
import com.pellatro.model.EditPhoneResponse
import com.pellatro.network.retrofit.CancelableCallback
import com.pellatro.presentation.phone.PhoneManager
import com.pellatro.ui.settings.SettingsActivityRepository
import com.pellatro.ui.verification.VerificationActivity
import com.pellatro.util.captcha.CaptchaHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Add or change the phone number: the number is sent to the server (edit-phone-number), which
 * texts a code to it; [VerificationActivity] then checks the code. When a call was being started
 * (expert extras from the call flow), the verification screen continues it. RESULT_OK means the
 * number is stored and verified.
 */
@AndroidEntryPoint
class PhoneActivity : Hilt_PhoneActivity() {

    /** Injected by the DI component; phone edits need no captcha, the verification screen asks for its own. */
    @Inject
    lateinit var captchaHelper: CaptchaHelper

    private lateinit var etPhoneCode: EditText
    private lateinit var etPhoneNumber: EditText

    private val phoneManager = PhoneManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.text_phone_number)
        etPhoneCode = findViewById(R.id.etPhoneCode)
        etPhoneNumber = findViewById(R.id.etPhoneNumber)
        // Prefilled only on first creation; after recreation the EditTexts restore what the user
        // typed.
        if (savedInstanceState == null) {
            etPhoneCode.setText(intent.getStringExtra(EXTRA_PHONE_CODE).orEmpty())
            etPhoneNumber.setText(intent.getStringExtra(EXTRA_PHONE_NUMBER).orEmpty())
        }
        findViewById<MaterialButton>(R.id.btnPhoneContinue).setOnClickListener { submit() }
    }

    private fun submit() {
        // "+44" and " 44 " both give 44. A zero, letters or an empty field make the code invalid.
        val code = etPhoneCode.text.toString().trim().removePrefix("+").toIntOrNull()
        // Only digits are kept: "(555) 123-4567" becomes "5551234567".
        val number = etPhoneNumber.text.toString().filter { it.isDigit() }
        // toLongOrNull gives null for an empty string or more digits than a Long holds, which
        // counts as invalid.
        val phone = number.toLongOrNull()
        // Fewer than MIN_DIGITS digits, such as "1234", are rejected before any request is sent.
        if (code == null || code <= 0 || number.length < MIN_DIGITS || phone == null) {
            Toast.makeText(this, invalidMessage(), Toast.LENGTH_SHORT).show()
            return
        }
        showProgress(getString(R.string.loading), getString(R.string.progress_message_wait), false)
        phoneManager.editPhoneNumber(code, phone, object : CancelableCallback<EditPhoneResponse>(PhoneActivity::class.java) {
            override fun onResponse(response: EditPhoneResponse) {
                hideProgress()
                // A false status shows the server message, or phone_invalid when that is null.
                if (response.status) onNumberAccepted(code, phone) else showError(response.errorMsg)
            }

            override fun onError(t: Throwable) {
                hideProgress()
                showError(t.message)
            }
        })
    }

    /** The number is kept (not yet verified) and the code sent to it is asked for. */
    private fun onNumberAccepted(code: Int, number: Long) {
        val repository = SettingsActivityRepository(this)
        repository.phoneCode = code
        repository.phoneNumber = number
        // The number is saved before the code is checked, so it is stored as unverified.
        repository.setPhoneVerified(false)
        // 0 means no expert. It becomes null for VerificationActivity and also picks the
        // call-specific invalid message.
        val expertId = intent.getLongExtra("expert_id", 0L)
        // The fee is passed only when its extra exists, so a missing fee arrives as null rather
        // than 0.
        startActivityForResult(
            VerificationActivity.newIntent(
                this,
                intent.getStringExtra("extras.add.balance.EXTRA_SCREEN"),
                intent.getStringExtra("extras.add.balance.EXTRA_CLICK_SOURCE"),
                repository.fromCodeAndNumber(code, number),
                if (expertId == 0L) null else expertId,
                intent.getStringExtra("expert.name"),
                intent.getStringExtra("expert.avatar"),
                if (intent.hasExtra("expert.fee")) intent.getFloatExtra("expert.fee", 0f) else null
            ),
            REQUEST_VERIFICATION
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and any non-OK result keep this screen open.
        if (requestCode == REQUEST_VERIFICATION && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun invalidMessage() =
        if (intent.getLongExtra("expert_id", 0L) != 0L) R.string.please_enter_a_valid_phone_number_nin_order_to_make_a_call
        else R.string.phone_invalid

    private fun showError(message: String?) {
        Toast.makeText(this, message ?: getString(R.string.phone_invalid), Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // Cancels the callbacks tagged with this class, which include the edit-phone one.
        CancelableCallback.cancel(PhoneActivity::class.java)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up behaves exactly like system back.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_PHONE_CODE = "INTENT_PHONE_CODE"
        private const val EXTRA_PHONE_NUMBER = "INTENT_PHONE_NUMBER"
        /**
         * Matched in onActivityResult to recognise the verification result.
         */
        private const val REQUEST_VERIFICATION = 31
        private const val MIN_DIGITS = 5

        /** code and number prefill the fields; either may be empty. */
        @JvmStatic
        fun getStartIntent(context: Context, code: String, number: String): Intent =
            Intent(context, PhoneActivity::class.java)
                .putExtra(EXTRA_PHONE_CODE, code)
                .putExtra(EXTRA_PHONE_NUMBER, number)
    }
}
