/*
 * Defines the two sides of the PIN settings screen: the presenter handles row taps and drives the
 * view, which only renders state, opens screens and reports analytics.
 */
package com.pellatro.ui.pin.pinsettings

import androidx.annotation.StringRes
import com.pellatro.presentation.base.MvpPresenter
import com.pellatro.presentation.base.MvpView

interface PinSettingsContract {
    interface View : MvpView {
        fun setVisibilityForFingerprint(isVisible: Boolean)
        fun sendPinSwitchEvent(brandId: Int, isEnable: String)
        fun setFingerprintSwitchState(check: Boolean)
        fun setPinSwitchState(check: Boolean)
        fun startCreatePinActivity()
        fun startLockActivity()
        fun disableLock()
        /**
         * Takes a string resource id, not text.
         */
        fun showMessage(@StringRes message: Int)
    }

    interface Presenter<V : View?> : MvpPresenter<V> {
        fun onFingerprintClicked(isEnable: Boolean)
        fun onPinClicked(isEnable: Boolean)
    }
}
