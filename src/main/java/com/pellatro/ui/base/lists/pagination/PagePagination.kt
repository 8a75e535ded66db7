/*
 * Page-based paging state, where nextPage is the page after the last successful one.
 */
package com.pellatro.ui.base.lists.pagination

open class PagePagination(
    open var page: Int,
    open val perPage: Int,
    open var lastSuccessPage: Int,
) {

    /**
     * Example: lastSuccessPage 2 gives 3, whatever page holds.
     */
    fun nextPage() = lastSuccessPage + 1
}
