/*
 * Contract for loading method filters: collect filterMethodsFlow, whose list may hold null
 * entries, then call getFilterMethods to start a load.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.categories_and_methods.FilterMethod
import kotlinx.coroutines.flow.SharedFlow

interface MethodsUseCase {
    /**
     * The reading methods offered as advisor filters; getFilterMethods returns nothing and reports
     * here.
     */
    val filterMethodsFlow: SharedFlow<UiStates<List<FilterMethod?>>>
    suspend fun getFilterMethods()
}
