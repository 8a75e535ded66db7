/*
 * Declares a sort-option fetch that takes a Secret and delivers its list of FilterSortby through
 * filterSortByFlow.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.FilterSortby
import com.pellatro.model.Secret
import kotlinx.coroutines.flow.SharedFlow

interface FilterSortByUseCase {
    suspend fun getFilterSortBy(secret: Secret)
    val filterSortByFlow: SharedFlow<UiStates<List<FilterSortby>>>
}
