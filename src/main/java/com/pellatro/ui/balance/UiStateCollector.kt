/*
 * Turns payment-complete UI states into fragment actions: loading shows the processing dialog,
 * success passes the completed data to the fragment, and errors are ignored.
 */
package com.pellatro.ui.balance

import com.base.UiStates
import com.pellatro.payments.complete.PaymentCompleteVM
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(
    private val fragment: BalanceFragment
) : FlowCollector<UiStates<PaymentCompleteVM>> {

    override suspend fun emit(value: UiStates<PaymentCompleteVM>) {
        when (value) {
            is UiStates.Error -> Unit
            is UiStates.Loading -> fragment.showProcessingDialog()
            is UiStates.Success -> {
                fragment.onPaymentCompleted(value.data)
            }
        }
    }
}
