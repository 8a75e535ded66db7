/*
 * Each emitted string is passed as the URL when starting the redirect payment activity from the
 * chat activity.
 */
package com.pellatro.ui.chats.chat_details

import com.pellatro.payments.redirect.RedirectPaymentActivity
import kotlinx.coroutines.flow.FlowCollector

internal class RedirectUrlCollector(
    private val activity: ChatHistoryActivity,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        RedirectPaymentActivity.start(activity, value)
    }
}
