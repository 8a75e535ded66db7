package com.pellatro.ui.readings.base_advisors

import com.pellatro.ui.base.lists.pagination.PagePagination

/**
 * Paging state lives in constructor properties, so equals, hashCode and copy include page and
 * lastSuccessPage. The overrides below read and write those same fields.
 */
data class AdvisorsFilters(

    private var page2: Int,
    private val perPage2: Int = 20,
    private var lastSuccessPage2: Int = 0,

    val searchByQuery: String? = null
) :  PagePagination(page2, perPage2, lastSuccessPage2) {

    override var page: Int
        get() {
            return page2
        }
        set(value) {
            page2 = value
        }
    override val perPage: Int
        get() {
            return perPage2
        }
    override var lastSuccessPage: Int
        get() {
            return lastSuccessPage2
        }
        set(value) {
            lastSuccessPage2 = value
        }

    override fun toString(): String {
        return "AdvisorsFilters(page=${page}, perPage=${perPage}, lastSuccessPage=${lastSuccessPage}, searchByQuery=${searchByQuery})"
    }
}
