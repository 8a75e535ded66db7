/*
 * Decides what the PIN settings screen does. It reads PIN and fingerprint state through the
 * interactor and changes it when a row is tapped. After each change it calls initSwitch, so the
 * view matches what is stored. Enabling fingerprint first checks that strong biometrics can be
 * used.
 */
package com.pellatro.ui.pin.pinsettings

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import com.pellatro.R
import com.pellatro.presentation.base.BasePresenter

class PinSettingsPresenter<V : PinSettingsContract.View>(tag: Any?, private val interactor: PinSettingsInteractor) : BasePresenter<V>(),
    PinSettingsContract.Presenter<V> {
    init {
        requestTag = tag
    }

    /**
     * Once the view is attached, an existing PIN sends the user to the lock screen before the
     * settings can be used.
     */
    override fun attachView(mvpView: V) {
        super.attachView(mvpView)
        if (interactor.hasPin()) view!!.startLockActivity()
    }
    fun initSwitch() {
        view!!.setPinSwitchState(interactor.hasPin())
        // The fingerprint row is shown only while a PIN exists.
        view!!.setVisibilityForFingerprint(interactor.hasPin())
        view!!.setFingerprintSwitchState(interactor.isFingerPrintEnable)
    }

    override fun onFingerprintClicked(isEnabled: Boolean) {
        // Fingerprint is turned on only when BiometricManager reports success; turning it off
        // needs no check.
        if (!interactor.isFingerPrintEnable) { //enable if not enabled
            checkFingerprintAvailability()
        } else {
            interactor.setFingerPrintEnabled(false)
        }
        // The event uses the value passed in, not the stored state after the change.
        view!!.sendPinSwitchEvent(interactor.brandId, if (isEnabled) "On" else "Off")
        initSwitch()
    }

    override fun onPinClicked(isEnabled: Boolean) {
        if (!interactor.hasPin()) {
            // With no PIN yet, creation happens in another screen, and onStart refreshes the
            // switches when the user returns.
            view!!.startCreatePinActivity()
        } else {
            view!!.disableLock()
            interactor.clearLockData()
        }
        initSwitch()
    }

    private fun checkFingerprintAvailability() {
        val biometricManager = BiometricManager.from(interactor.context)
        val error = biometricManager.canAuthenticate(BIOMETRIC_STRONG)
        when (error) {
            BIOMETRIC_SUCCESS -> enableFingerprint()
            BIOMETRIC_ERROR_NO_HARDWARE -> view!!.showMessage(R.string.fingerprint_no_hardware)
            BIOMETRIC_ERROR_HW_UNAVAILABLE -> view!!.showMessage(R.string.fingerprint_unavailable)
            BIOMETRIC_ERROR_UNSUPPORTED -> view!!.showMessage(R.string.fingerprint_unsupported)
            else -> view!!.showMessage(R.string.fingerprint_error)
        }
    }

    private fun enableFingerprint() {
        interactor.setFingerPrintEnabled(true)
        view!!.setFingerprintSwitchState(true)
    }
}
