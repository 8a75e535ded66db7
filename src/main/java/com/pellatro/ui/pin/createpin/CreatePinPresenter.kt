/*
 * Runs the create-and-confirm PIN flow. The first entry is stored in firstPin and the view is
 * asked for confirmation, and every later entry is compared with it. A match saves the PIN through
 * the interactor while progress is shown, then reports success, enables the lock and closes the
 * screen. A mismatch shows a wrong-PIN message.
 */
package com.pellatro.ui.pin.createpin

import com.pellatro.R
import com.pellatro.presentation.base.BasePresenter

class CreatePinPresenter<V : CreatePinContract.View>(
    tag: Any?,
    private val createPinInteractor: CreatePinInteractor
) : BasePresenter<V>(), CreatePinContract.Presenter<V> {
    /**
     * This stays set after a mismatch or a failed save, so a retry repeats only the confirmation,
     * not the first PIN.
     */
    private var firstPin: String? = null

    init {
        setRequestTag(tag)
    }

    override fun onPinEntered(pin: String) {
        when (firstPin) {
            null -> {
                firstPin = pin
                view.showConfirm()
            }
            else -> {
                confirmPin(pin)
            }

        }
    }

    private fun onConfirmTerminate(presenter: CreatePinPresenter<V>) {
        presenter.view.hideProgress()
    }

    private fun onConfirmSuccess(presenter: CreatePinPresenter<V>) {
        with(presenter) {
            view.showMessage(R.string.create_pin_saved)
            view.enableLock()
            view.finishScreen()
        }
    }

    private fun confirmPin(confirmPin: String) {
        when (firstPin) {
            confirmPin -> {
                createPinInteractor.savePin(confirmPin)
                    .doOnSubscribe { view.showProgress() }
                    .doOnTerminate { onConfirmTerminate(this) }
                    .subscribe({
                        onConfirmSuccess(this)
                    }, {
                        view.showMessage(it.message ?: "$it")
                    })
            }
            else -> {
                view.showMessage(R.string.pin_wrong)
            }
        }
    }
}
