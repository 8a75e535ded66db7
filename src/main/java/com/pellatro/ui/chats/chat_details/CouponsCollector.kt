/*
 * Forwards each coupon list emitted by a flow to the chat history activity for display.
 */
package com.pellatro.ui.chats.chat_details

import com.pellatro.core.socket.model.Coupon
import kotlinx.coroutines.flow.FlowCollector

internal class CouponsCollector(
    private val activity: ChatHistoryActivity,
) : FlowCollector<List<Coupon>> {
    override suspend fun emit(value: List<Coupon>) {
        activity.showCoupons(value)
    }
}
