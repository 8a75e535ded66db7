/*
 * Connects the expert settings view to the interactor. Phone reads and edits update the view on
 * success or show a generic error. The PIN switch reflects whether a PIN exists, and PIN settings
 * open only when auto-login is off.
 */
package com.pellatro.presentation.expertsettings

import com.pellatro.R
import com.pellatro.presentation.base.BasePresenter

class ExpertSettingsPresenter<V : ExpertSettingsContract.View>(
    requestTag: Any?,
    expertSettingsInteractor: ExpertSettingsInteractor
) : BasePresenter<V>(), ExpertSettingsContract.Presenter<V> {

    private val interactor: ExpertSettingsInteractor = expertSettingsInteractor

    init {
        setRequestTag(requestTag)
    }

    override fun getPhoneNumber() {
        interactor.getPhoneNumber().subscribe(
            {
                // Results arrive asynchronously on the main thread, so the view may have detached
                // in the meantime and is checked first.
                phone ->
                if (isViewAttached()) view.updatePhone(phone)
            },
            {
                if (isViewAttached()) view.showMessage(R.string.error_unknown)
            })
    }

    override fun initPinSwitch() {
        view.checkSwitchPin(interactor.hasPin())
    }

    override fun onEditPhoneClicked() {
        view.showEditDialog()
    }

    /**
     * Values from the edit dialog are saved first, and the view then shows the formatted phone
     * that the interactor returns.
     */
    override fun onPhoneEditedEvent(code: Int, number: Long) {
        interactor.setPhone(code, number).subscribe(
            {
                phone ->
                if (isViewAttached()) view.updatePhone(phone)
            },
            {
                if (isViewAttached()) view.showMessage(R.string.error_unknown)
            })
    }

    override fun onPinClicked() {
        // With auto-login enabled, the PIN screen is withheld and a message explains that PIN is
        // unavailable.
        if (!interactor.getAutoLogin()) view.startPinSettingsActivity()
        else view.showMessage(R.string.pin_unavailable)
    }
}
