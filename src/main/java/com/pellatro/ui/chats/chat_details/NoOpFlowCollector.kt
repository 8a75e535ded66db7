/*
 * Collects a nullable string flow and discards every value it receives.
 */
package com.pellatro.ui.chats.chat_details

import kotlinx.coroutines.flow.FlowCollector

internal object NoOpFlowCollector : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Emitted values are ignored.
    }
}
