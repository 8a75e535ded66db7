/*
 * Renders each emitted messages state into the activity's history list and sets the list's
 * visibility.
 */
package com.pellatro.ui.chats.chat_details

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class MessagesCollector(
    private val activity: ChatHistoryActivity,
) : FlowCollector<ChatHistoryVM.MessagesState> {
    override suspend fun emit(value: ChatHistoryVM.MessagesState) {
        // The scroll state is applied only after the new list commits, so positions match it.
        activity.adapter.submitList(value.messagesDhs) {
            activity.applyScrollState(value)
        }
        activity.recyclerViewHistory.visibility =
            if (value.messagesDhs.isEmpty()) View.GONE else View.VISIBLE
    }
}
