/*
 * Holds paging state for an advisors list and an optional search query. It exposes the constructor
 * values through the page, perPage and lastSuccessPage properties that PagePagination declares.
 */
package com.pellatro.ui.readings.base_advisors

import com.pellatro.ui.base.lists.pagination.PagePagination

data class AdvisorsFilters(

    private var currentPage: Int,
    private val pageSize: Int = 20,
    private var lastLoadedPage: Int = 0,

    val searchByQuery: String? = null
) :  PagePagination(currentPage, pageSize, lastLoadedPage) {

    /**
     * Backed by currentPage, so setting page also changes data-class equality and copy() results.
     */
    override var page: Int
        get() {
            return currentPage
        }
        set(value) {
            currentPage = value
        }
    override val perPage: Int
        get() {
            return pageSize
        }
    override var lastSuccessPage: Int
        get() {
            return lastLoadedPage
        }
        set(value) {
            lastLoadedPage = value
        }

    /**
     * Reports values under the pagination property names instead of the constructor field names.
     */
    override fun toString(): String {
        return "AdvisorsFilters(page=${page}, perPage=${perPage}, lastSuccessPage=${lastSuccessPage}, searchByQuery=${searchByQuery})"
    }
}
