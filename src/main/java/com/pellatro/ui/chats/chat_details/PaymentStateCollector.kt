/*
 * Reacts to payment state changes by looking at the Adyen drop-in result: a finished result runs
 * the completion handler, and an error resets the scroll and history flags.
 */
package com.pellatro.ui.chats.chat_details

import com.adyen.checkout.dropin.DropInResult
import com.pellatro.payments.state.PaymentState
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentStateCollector(
    private val activity: ChatHistoryActivity,
) : FlowCollector<PaymentState> {
    override suspend fun emit(value: PaymentState) {
        // Any result other than Finished or Error is ignored.
        when (value.adyenResult) {
            is DropInResult.Finished -> {
                activity.paymentCompleteHandler.handle()
            }
            is DropInResult.Error -> {
                activity.isScrolledToEnd = false
                activity.historyLoaded = false
            }
            else -> {}
        }
    }
}
