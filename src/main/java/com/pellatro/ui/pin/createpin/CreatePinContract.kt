/*
 * Declares the screen callbacks a create-PIN presenter drives and the single input it receives,
 * each PIN the user enters.
 */
package com.pellatro.ui.pin.createpin

import androidx.annotation.StringRes
import com.pellatro.presentation.base.MvpPresenter
import com.pellatro.presentation.base.MvpView

/**
 * MVP contract of the create-PIN screen: the PIN is entered twice, then saved and the lock enabled.
 */
interface CreatePinContract {

    interface View : MvpView {
        fun showConfirm()
        fun showMessage(message: String)
        /**
         * Overload for messages held as string resources, so the presenter needs no Context to
         * resolve them.
         */
        fun showMessage(@StringRes messageId: Int)
        fun showProgress()
        fun hideProgress()
        fun enableLock()
        fun finishScreen()
    }

    interface Presenter<V : View> : MvpPresenter<V> {
        fun onPinEntered(pin: String)
    }
}
