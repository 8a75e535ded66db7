/*
 * Maps each pagination load state onto the loading and last-page flags of the activity's
 * pagination helper.
 */
package com.pellatro.ui.chats.chat_details

import com.pellatro.ui.base.lists.pagination.PaginationLoadState
import kotlinx.coroutines.flow.FlowCollector

internal class PaginationStateCollector(
    private val activity: ChatHistoryActivity,
) : FlowCollector<PaginationLoadState> {
    override suspend fun emit(value: PaginationLoadState) {
        // Both Loading and ForceLoading count as loading; only NoMore marks the last page.
        activity.paginationHelper.setLoading(
            value == PaginationLoadState.Loading || value == PaginationLoadState.ForceLoading)
        activity.paginationHelper.setLastPage(value == PaginationLoadState.NoMore)
    }
}
