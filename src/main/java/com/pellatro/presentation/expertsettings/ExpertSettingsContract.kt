/*
 * Pairs the settings view with a presenter that is generic in its view type, so a presenter can be
 * bound to any subtype of View. A phone edit comes back as a country code and a number held in a
 * Long. Messages are passed as string resource ids rather than text.
 */
package com.pellatro.presentation.expertsettings

import androidx.annotation.StringRes
import com.pellatro.presentation.base.MvpPresenter
import com.pellatro.presentation.base.MvpView

/**
 * MVP contract for the advisor's settings screen: phone number and PIN.
 */
interface ExpertSettingsContract {

    interface View : MvpView {
        fun updatePhone(phone: String)
        fun showMessage(@StringRes messageId: Int)
        fun checkSwitchPin(checked: Boolean)
        fun showEditDialog()
        fun startPinSettingsActivity()
    }

    interface Presenter<V : View> : MvpPresenter<V> {
        fun getPhoneNumber()
        fun initPinSwitch()
        fun onEditPhoneClicked()
        fun onPhoneEditedEvent(code: Int, number: Long)
        fun onPinClicked()
    }
}
