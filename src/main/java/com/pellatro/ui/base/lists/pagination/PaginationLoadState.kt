/*
 * Closed set of paging states. ItemsChunk carries whichever state was in effect before it.
 */
package com.pellatro.ui.base.lists.pagination

sealed class PaginationLoadState {
    object Loading : PaginationLoadState()
    object HasMore : PaginationLoadState()
    object NoMore : PaginationLoadState()
    object ForceLoading : PaginationLoadState()
    object Available : PaginationLoadState()
    class ItemsChunk(val previousState: PaginationLoadState) : PaginationLoadState()
}
