/*
 * Defines the contract between the phone verification screen and its presenter. The presenter
 * takes code input and button clicks, and drives the view through progress, error, input-clearing,
 * new-code dialog and request-button calls.
 */
package com.pellatro.ui.verification

import com.pellatro.presentation.base.MvpPresenter
import com.pellatro.presentation.base.MvpView

interface VerificationContract {

    interface View : MvpView {

        fun showProgress()

        fun hideProgress()

        fun showVerificationSuccess()

        fun showError(errorText: String)

        fun finishScreen()

        fun clearError()

        fun setError()

        fun clearInputCode()

        fun showNewCodeDialog()

        fun hideNewCodeDialog()

        fun enableForRequestButton()

        fun disableForRequestButton()
    }

    interface Presenter<V : View> : MvpPresenter<V> {

        fun getPhoneCode(): Int

        fun getPhoneNumber(): Long

        /**
         * Called as the user edits the code, so the presenter can switch the request button on or
         * off.
         */
        fun codeEntered(enteredCode: String)

        fun onDoneClicked()

        fun onVerifyClicked(enteredCode: String)

        fun onResendClicked()
    }
}
