/*
 * Shows the PIN lock settings screen, with one row for the PIN switch and one for fingerprint
 * unlock. Taps on either row go to the presenter. The presenter reads and writes the stored lock
 * state. It then calls back through the View methods here to set switch states, show or hide the
 * fingerprint row, open the PIN creation or lock screens, and show toasts. The presenter is built
 * here over an interactor and a PinRepository backed by EncryptedSharedPreferences.
 */
package com.pellatro.ui.pin.pinsettings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.core.view.isVisible
import com.pellatro.R
import com.pellatro.activity.BaseActivityBinding
import com.pellatro.databinding.ActivityPinSettingsBinding
import com.pellatro.ui.pin.PinRepository
import com.pellatro.ui.pin.createpin.CreatePinActivity
import com.pellatro.ui.pin.lockscreen.LockActivity
import com.pellatro.ui.pin.lockscreen.LockManager
import com.pellatro.util.analytics.common.Analytics
import com.pellatro.util.analytics.common.Events
import com.pellatro.util.security.EncryptedSharedPreferences

class PinSettingsActivity :
    BaseActivityBinding<ActivityPinSettingsBinding, PinSettingsContract.View, PinSettingsPresenter<PinSettingsContract.View>>(),
    PinSettingsContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Listeners sit on the row layouts; the presenter then reads the stored state and pushes
        // the switch states back.
        binding.layoutPinCode.setOnClickListener { onPinSwitchClicked() }
        binding.layoutFingerprint.setOnClickListener { onFingerprintSwitchClicked() }
        setTitle(R.string.pref_title_pin)
    }

    override fun getViewBinding(): ActivityPinSettingsBinding {
        return ActivityPinSettingsBinding.inflate(layoutInflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Refreshing on every start makes the switches show the saved state again after the user
     * returns from CreatePinActivity or LockActivity.
     */
    override fun onStart() {
        super.onStart()
        presenter.initSwitch()
    }

    private fun onPinSwitchClicked() {
        presenter.onPinClicked(binding.switchPinCode.isEnabled)
    }

    private fun onFingerprintSwitchClicked() {
        presenter.onFingerprintClicked(binding.switchFingerprint.isEnabled)
    }

    // PinSettingsContract.View
    override fun startCreatePinActivity() {
        startActivity(Intent(this, CreatePinActivity::class.java))
    }

    override fun startLockActivity() {
        startActivity(LockActivity.newIntent(this))
    }

    /**
     * Turns off the lock through LockManager for the whole application; the presenter clears the
     * stored lock data right after this call.
     */
    override fun disableLock() {
        LockManager.disable(application)
    }

    override fun setVisibilityForFingerprint(visible: Boolean) {
        binding.layoutFingerprint.isVisible = visible
    }

    /**
     * The presenter passes "On" or "Off"; only "On" becomes true in the analytics event.
     */
    override fun sendPinSwitchEvent(brandId: Int, isEnable: String) {
        Analytics.getInstance().trackEvent(Events.trackPinProtectionSwitch(
                brandId,
                isEnable == "On"
            ))
    }

    override fun getViewContract(): PinSettingsContract.View = this
    /**
     * Builds the presenter with this class as its request tag and a repository over the app's
     * EncryptedSharedPreferences instance.
     */
    override fun getPresenterContract(): PinSettingsPresenter<PinSettingsContract.View> =
        PinSettingsPresenter(
            PinSettingsActivity::class.java,
            PinSettingsInteractor(PinRepository(this, EncryptedSharedPreferences.getInstance(applicationContext)))
        )

    override fun setFingerprintSwitchState(check: Boolean) {
        binding.switchFingerprint.isChecked = check
    }

    override fun setPinSwitchState(check: Boolean) {
        binding.switchPinCode.isChecked = check
    }

    override fun showMessage(message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
