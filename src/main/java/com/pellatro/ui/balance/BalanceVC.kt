/*
 * Callbacks a view implements so a view model can drive loading state, navigation, popups, errors
 * and payment start.
 */
package com.pellatro.ui.balance

import com.adyen.checkout.components.model.payments.Amount
import com.pellatro.model.adyen_payment.payment_methods.PaymentMethodsResponse
import com.pellatro.ui.base.mvvm.ViewCallback

interface BalanceVC : ViewCallback {
    fun showLoading()
    fun hideLoading()
    fun closeScreenWithOkResult()
    fun closeScreen()
    fun onBackPressed()
    fun showExpertInfoScreen(id: Long)
    fun closeAddFoundsActivity()
    /**
     * The title defaults to null, so a caller may pass only the message.
     */
    fun showPopup(message: String, title: String? = null)
    fun showBalanceError(message: String)
    /**
     * Takes the amount together with the payment methods response.
     */
    fun startPayment(amount: Amount, response: PaymentMethodsResponse)
    fun sendEvent(message: String)
}
