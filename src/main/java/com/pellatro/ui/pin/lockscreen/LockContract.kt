/*
 * Defines the lock-screen MVP pair: the presenter receives PIN, biometric and logout input, and
 * the view carries out its decisions (clearing the pad, messages, progress, navigation, logout and
 * biometric UI).
 */
package com.pellatro.ui.pin.lockscreen

import androidx.annotation.StringRes
import com.pellatro.presentation.base.MvpPresenter
import com.pellatro.presentation.base.MvpView

interface LockContract {

    interface View : MvpView {
        fun onLogout()
        fun clearPin()
        fun finishScreen()
        fun showMessage(@StringRes messageId: Int)
        fun showMessage(message:String)
        fun showProgress()
        fun hideProgress()
        fun startMainScreen()
        fun showLogoutOption()
        fun showLogoutConfirmationDialog()
        fun showBiometricPrompt()
        fun showBiometricVisibility(visible: Boolean)
        /**
         * protectionUsed is the label the presenter passes, "fingerprint" or "pin".
         */
        fun sendPinProtectionUsed(brandId: Int, protectionUsed: String)
    }

    interface Presenter<V : View> : MvpPresenter<V> {
        fun onPinEntered(pin: String)
        fun onBiometricClick()
        fun onLogoutClick()
        fun performLogout()
    }
}
