/*
 * Passes each emitted history message, including null, straight to the activity's showReplyMessage
 * with no filtering or transformation.
 */
package com.pellatro.ui.chats.chat_details

import com.pellatro.core.socket.model.HistoryMessage
import kotlinx.coroutines.flow.FlowCollector

internal class HistoryMessageCollector(
    private val activity: ChatHistoryActivity,
) : FlowCollector<HistoryMessage?> {
    override suspend fun emit(value: HistoryMessage?) {
        activity.showReplyMessage(value)
    }
}
