/*
 * Passes PIN and fingerprint queries and changes from the presenter straight through to
 * PinRepository, adding no logic of its own.
 */
package com.pellatro.ui.pin.pinsettings

import android.content.Context
import com.pellatro.ui.pin.PinRepository

class PinSettingsInteractor(private val repository: PinRepository) {

    fun clearLockData() {
        repository.clearLockData()
    }

    fun hasPin(): Boolean {
        return repository.hasPin()
    }

    val brandId: Int
        get() = repository.brandId

    fun setFingerPrintEnabled(enabled: Boolean) {
        repository.setFingerPrintEnabled(enabled)
    }

    /**
     * Gives the presenter a Context for BiometricManager.
     */
    val context: Context
        get() = repository.context

    val isFingerPrintEnable: Boolean
        get() = repository.isFingerPrintEnable

}
