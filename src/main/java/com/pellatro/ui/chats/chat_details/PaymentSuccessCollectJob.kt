/*
 * Collects success-view states from the payment completion handler; each state passes through two
 * forwarding functions before it reaches the activity's handlePaymentResult.
 */
package com.pellatro.ui.chats.chat_details

import com.base.UiStates
import com.pellatro.payments.complete.PaymentCompleteVM

internal suspend fun ChatHistoryActivity.collectPaymentSuccess() {
    paymentCompleteHandler.showSuccessView.collect(PaymentResultCollector(this))
}

internal suspend fun forwardPaymentResult(
    activity: ChatHistoryActivity,
    states: UiStates<PaymentCompleteVM>,
) {
    showPaymentResult(activity, states)
}

/**
 * Final hop, which hands the state to the activity.
 */
private suspend fun showPaymentResult(
    activity: ChatHistoryActivity,
    states: UiStates<PaymentCompleteVM>,
) {
    activity.handlePaymentResult(states)
}
