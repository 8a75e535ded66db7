/*
 * Collects the payment manager's state flow into a collector bound to this activity.
 */
package com.pellatro.ui.chats.chat_details

internal suspend fun ChatHistoryActivity.collectPaymentState() {
    paymentManager.state.collect(PaymentStateCollector(this))
}
