/*
 * Collects payment-complete UI states and hands each one to forwardPaymentResult, which passes it
 * on to the activity.
 */
package com.pellatro.ui.chats.chat_details

import com.base.UiStates
import com.pellatro.payments.complete.PaymentCompleteVM
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentResultCollector(
    private val activity: ChatHistoryActivity,
) : FlowCollector<UiStates<PaymentCompleteVM>> {
    override suspend fun emit(value: UiStates<PaymentCompleteVM>) {
        forwardPaymentResult(activity, value)
    }
}
