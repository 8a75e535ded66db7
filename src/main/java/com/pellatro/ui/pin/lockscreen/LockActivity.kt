/*
 * Shows a PIN pad and, when enabled, a biometric prompt, and passes every entered PIN, biometric
 * success and logout tap to a LockPresenter built in getPresenterContract. The presenter decides
 * the outcome. It calls back through the LockContract.View methods here to clear the pad, show
 * toasts, progress or the logout option, open MainActivity and finish. The pin view gets this
 * activity as its callback in onCreate and loses it in onDestroy, so pinEntered and
 * onLeftButtonClicked only reach the presenter while the activity exists.
 */
package com.pellatro.ui.pin.lockscreen

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import com.pellatro.R
import com.pellatro.ZodiacApplication
import com.pellatro.databinding.ActivityLockBinding
import com.pellatro.ui.main.MainActivity
import com.pellatro.ui.pin.PinRepository
import com.pellatro.util.analytics.common.Analytics
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.analytics.common.Events
import com.pellatro.util.security.EncryptedSharedPreferences
import com.pellatro.views.pinview.PinCallback
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LockActivity :
    Hilt_LockActivity<ActivityLockBinding, LockContract.View, LockPresenter<LockContract.View>>(),
    LockContract.View, PinCallback {

    companion object {
        /**
         * REORDER_TO_FRONT brings an existing LockActivity in the task forward instead of stacking
         * another one, which matters because LockManager calls this for each started activity
         * while the app is not authorized.
         */
        fun newIntent(context: Context): Intent =
            Intent(context, LockActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    }

    @Inject
    lateinit var analyticsV2: AnalyticsV2

    override fun getViewBinding(): ActivityLockBinding {
        return ActivityLockBinding.inflate(layoutInflater)
    }

    override fun getViewContract(): LockContract.View {return this}
    override fun getPresenterContract(): LockPresenter<LockContract.View> {
        // A new presenter, interactor and repository are built on each call, so the interactor's
        // failed-attempt counter starts fresh with them; the class object is the request tag the
        // presenter gives to its logout callback.
        return LockPresenter(LockActivity::class.java,
            LockInteractor(
                PinRepository(applicationContext, EncryptedSharedPreferences.getInstance(applicationContext)),
                analyticsV2))
    }

    override fun clearPin() {
        binding.pinView.clearPin()
    }

    override fun finishScreen() {
        finish()
    }

    /**
     * Back closes every activity of the task rather than just this screen, so the screen
     * underneath can't be reached without unlocking.
     */
    override fun onBackPressed() {
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.pinView.addPinCallback(this)
        binding.textViewLogout.setOnClickListener { handleLogoutClick() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this activity from the pin view so a destroyed activity is not called back.
        binding.pinView.clearPinCallback()
    }

    override fun onLeftButtonClicked() {
        presenter.onBiometricClick()
    }

    override fun onLogout() {
        // Called by the presenter after the logout request ends, either way, and before its local
        // data is cleared.
        ZodiacApplication.get().autoLogin()
    }

    override fun pinEntered(pin: String) {
        presenter.onPinEntered(pin)
    }

    override fun sendPinProtectionUsed(brandId: Int, protectionUsed: String) {
        Analytics.getInstance().trackEvent(
            Events.trackPinProtectionUsed(brandId, protectionUsed)
        )
    }

    override fun showBiometricPrompt() {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.app_name))
            .setSubtitle(getString(R.string.fingerprint_subtitle))
            .setNegativeButtonText(getString(R.string.cancel))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()

        val biometricPrompt = BiometricPrompt(
            this,
            object : BiometricPrompt.AuthenticationCallback() {
                // Only success is handled; errors, cancellation and failed matches leave the user
                // on the PIN pad.
                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    super.onAuthenticationSucceeded(result)
                    presenter.handleSuccessAuthentication()
                }
            },
        )
        // A new prompt and callback are created each time, whether it opens from attachView or
        // from the left button.
        biometricPrompt.authenticate(promptInfo)
    }

    override fun showBiometricVisibility(visibility: Boolean) {
        binding.pinView.setVisibilityForLeftButton(visibility)
    }

    override fun showLogoutConfirmationDialog() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogStyle)
        val alertMessage: String = getString(R.string.text_message_logout_confirm)
        builder.setMessage(alertMessage)
            .setPositiveButton(R.string.text_button_logout) { dialog, _ ->
                confirmLogout(dialog)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                cancelDialog(dialog)
            }
            .create()
            .show()
    }

    override fun showLogoutOption() {
        binding.textViewLogout.visibility = View.VISIBLE
    }

    override fun showMessage(@StringRes messageId: Int) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showProgress() {
        showProgress(
            getString(R.string.loading),
            getString(R.string.progress_message_wait),
            false
        )
    }

    override fun startMainScreen() {
        val intent = Intent(this, MainActivity::class.java)
        // When this screen was launched with ACTION_VIEW, the action and data are copied so
        // MainActivity still receives the link that was opened while locked.
        if (getIntent().action != null &&
            getIntent().action.equals(Intent.ACTION_VIEW)
        ) {
            intent.action = Intent.ACTION_VIEW
            intent.data = getIntent().data
        }
        startActivity(intent)
    }

    private fun handleLogoutClick() {
        presenter.onLogoutClick()
    }

    private fun confirmLogout(dialog: DialogInterface) {
        // The presenter shows progress and runs the logout; the AlertDialog button dismisses the
        // dialog by itself.
        presenter.performLogout()
    }

    private fun cancelDialog(dialog: DialogInterface) {
        dialog.cancel()
    }
}
