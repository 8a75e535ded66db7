/*
 * Handles the Adyen Drop-in result once a payment state reports it is finished. An error is logged
 * with its reason and shows a generic purchase-error message. A user cancellation is only logged.
 * A finished payment is logged and passed to the fragment's payment-complete handler.
 */
package com.pellatro.ui.balance

import com.adyen.checkout.dropin.DropInResult
import com.pellatro.R
import com.pellatro.lifecycle.ZLog
import com.pellatro.payments.state.PaymentState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentResultCollector(
    private val scope: CoroutineScope,
    private val fragment: BalanceFragment
) : FlowCollector<PaymentState> {

    override suspend fun emit(value: PaymentState) {
        // Every state except FINISHED is ignored, and so is a FINISHED state whose Adyen result is
        // null.
        if (value != PaymentState.FINISHED) return
        val result = value.adyenResult ?: return
        when (result) {
            is DropInResult.Error -> {
                val reason = result.reason
                ZLog.log("Payment", "$scope | DropInResult.Error. reason=$reason")
                val message = fragment.getString(R.string.msg_purchase_error)
                fragment.showMessage(message)
            }
            is DropInResult.CancelledByUser -> {
                ZLog.log("Payment", "$scope | DropInResult.CancelledByUser")
            }
            is DropInResult.Finished -> {
                val finishedResult = result.result
                ZLog.log("Payment", "$scope | $fragment | DropInResult.Finished. result=$finishedResult")
                fragment.paymentCompleteHandler.handle()
            }
        }
    }
}
