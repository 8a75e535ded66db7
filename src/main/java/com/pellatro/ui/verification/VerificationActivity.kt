/*
 * Phone-code verification screen that forwards clicks and each text change to a presenter, which
 * calls back through the VerificationContract.View methods here. Those methods toggle the error
 * look, the request button, the new-code dialog and the success panel. On finishScreen the
 * activity returns RESULT_OK, and it either just closes or, when an expert id was passed, also
 * starts ProgressDialogActivity with phone and expert data. newIntent writes the extras that
 * onCreate and finishScreen read back, so their keys must match.
 */
package com.pellatro.ui.verification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.pellatro.R
import com.pellatro.ZodiacApplication
import com.pellatro.core.socket.model.ChatType
import com.pellatro.databinding.ActivityVerificationBinding
import com.pellatro.dialog.InfoDialog
import com.pellatro.ui.call.ProgressDialogActivity
import com.pellatro.util.captcha.CaptchaHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VerificationActivity :
    Hilt_VerificationActivity<ActivityVerificationBinding, VerificationContract.View, VerificationPresenter<VerificationContract.View>>(),
    VerificationContract.View {

    /**
     * Injected by Hilt and used only to build the presenter.
     */
    @Inject
    lateinit var captchaHelper: CaptchaHelper

    private fun onVerifyClick(v: View) {
        // Sends the field's current text as is; checking it is left to the presenter.
        presenter.onVerifyClicked(binding.codeView.text.toString())
    }

    private fun onResendClick(v: View) {
        presenter.onResendClicked()
    }

    private fun onCodeFieldClick(view: View) {
        showKeyboard()
    }

    private fun onDoneClick(v: View) {
        presenter.onDoneClicked()
    }

    /**
     * Focus is requested first so the soft keyboard attaches to the code field; SHOW_IMPLICIT
     * marks it as not an explicit user request.
     */
    private fun showKeyboard() {
        binding.codeView.requestFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            binding.codeView,
            InputMethodManager.SHOW_IMPLICIT
        )
    }

    /**
     * Undoes setError by restoring the normal text color and hiding the incorrect-code label.
     */
    override fun clearError() {
        binding.codeView.setTextColor(getColor(R.color.ui))
        binding.textViewCodeIncorrect.visibility = View.GONE
    }

    override fun clearInputCode() {
        binding.codeView.setText("")
    }

    /**
     * This method and enableForRequestButton change the enabled flag and the background color
     * together (shade2 when disabled, online when enabled).
     */
    override fun disableForRequestButton() {
        binding.buttonRequestVerification.isEnabled = false
        binding.buttonRequestVerification.setBackgroundColor(
            binding.buttonRequestVerification.resources.getColor(
                R.color.shade2,
                null
            )
        )
    }

    override fun enableForRequestButton() {
        binding.buttonRequestVerification.isEnabled = true
        binding.buttonRequestVerification.setBackgroundColor(
            binding.buttonRequestVerification.resources.getColor(
                R.color.online,
                null
            )
        )
    }

    override fun finishScreen() {
        setResult(RESULT_OK)

        // A missing or null extra reads as 0, which means a plain finish; any other id continues
        // into the expert flow.
        val expertId = intent.getLongExtra("expert_id", 0L)
        if (expertId == 0L) {
            finish()
        } else {
            // Carries the phone and expert details for ProgressDialogActivity; the chat type is
            // fixed to AUDIO and a missing fee reads as 0f.
            val bundle = Bundle().apply {
                putString("EXTRA_PHONE_NUMBER", presenter.getPhoneNumber().toString())
                putString("EXTRA_PHONE_CODE", presenter.getPhoneCode().toString())
                putLong("EXTRA_EXPERT_ID", expertId)
                putString("EXTRA_CHAT_TYPE", ChatType.AUDIO.text())
                putString("EXTRA_EXPERT_NAME", intent.getStringExtra("expert.name"))
                putString("EXTRA_EXPERT_AVATAR", intent.getStringExtra("expert.avatar"))
                putFloat("EXTRA_EXPERT_FEE_CHAT", intent.getFloatExtra("expert.fee", 0f))
            }
            // finish only schedules closing, so this activity can still serve as the context for
            // starting the next one.
            finish()
            ProgressDialogActivity.start(
                this,
                intent.getStringExtra("extras.add.balance.EXTRA_SCREEN"),
                intent.getStringExtra("extras.add.balance.EXTRA_CLICK_SOURCE"),
                bundle
            )
        }
    }

    override fun hideNewCodeDialog() {
        // Looks up the dialog by the same tag showNewCodeDialog uses; if none is found, nothing
        // happens.
        supportFragmentManager.findFragmentByTag(InfoDialog::class.java.simpleName)?.let {
            supportFragmentManager
                .beginTransaction()
                .remove(it)
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The up arrow is handled in onOptionsItemSelected as a back press.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.text_phone_number)

        val phone = intent.getStringExtra("INTENT_PHONE")
        binding.textViewSentInfo.text = getString(R.string.verification_sent_info, phone)

        binding.buttonRequestVerification.setOnClickListener { onVerifyClick(it) }
        binding.textViewResendCode.setOnClickListener { onResendClick(it) }
        binding.codeView.setOnClickListener { onCodeFieldClick(it) }
        binding.includeVerificationSuccess.buttonDone.setOnClickListener { onDoneClick(it) }

        // Only afterTextChanged is used: the whole current text goes to the presenter after every
        // edit, including the empty text set by clearInputCode.
        binding.codeView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                presenter.codeEntered(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        showKeyboard()
    }

    /**
     * The home item (the up arrow) acts like back; other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setError() {
        binding.codeView.setTextColor(getColor(R.color.error))
        binding.textViewCodeIncorrect.visibility = View.VISIBLE
    }

    override fun showError(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Added through a transaction under the class's simple name so hideNewCodeDialog can find it;
     * each call adds another instance, and hiding removes only the one found.
     */
    override fun showNewCodeDialog() {
        val infoDialog = InfoDialog.newInstance(getString(R.string.verification_code_send))
        supportFragmentManager
            .beginTransaction()
            .add(infoDialog, InfoDialog::class.java.simpleName)
            .commit()
    }

    override fun showProgress() {
        showProgress(
            getString(R.string.loading),
            getString(R.string.progress_message_wait),
            false
        )
    }

    override fun showVerificationSuccess() {
        binding.includeVerificationSuccess.parentVerificationDone.visibility = View.VISIBLE
    }

    /**
     * A new presenter gets this class, an interactor over a repository built from the application
     * context and the app-wide restService, and the injected captchaHelper.
     */
    override fun getPresenterContract(): VerificationPresenter<VerificationContract.View> = VerificationPresenter(
        VerificationActivity::class.java,
        VerificationInteractor(
            VerificationRepository(
                applicationContext,
                ZodiacApplication.get().restService
            )
        ),
        captchaHelper
    )

    override fun getViewBinding(): ActivityVerificationBinding =
        ActivityVerificationBinding.inflate(layoutInflater)

    override fun getViewContract(): VerificationContract.View = this

    companion object {
        /**
         * Expert values are optional: a null id, name, avatar or fee reads back in this activity
         * as 0, null, null or 0f.
         */
        fun newIntent(
            context: Context,
            screen: String?,
            source: String?,
            phone: String,
            expertId: Long?,
            expertName: String?,
            expertAvatar: String?,
            expertFee: Float?,
        ): Intent {
            return Intent(context, VerificationActivity::class.java).apply {
                putExtra("extras.add.balance.EXTRA_SCREEN", screen)
                putExtra("extras.add.balance.EXTRA_CLICK_SOURCE", source)
                putExtra("INTENT_PHONE", phone)
                putExtra("expert_id", expertId)
                putExtra("expert.name", expertName)
                putExtra("expert.avatar", expertAvatar)
                putExtra("expert.fee", expertFee)
            }
        }
    }
}
