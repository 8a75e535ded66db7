/*
 * Loads the sort-by options for advisor filters from the REST service and reports on a shared
 * flow: Loading first, then Success with the server's list, or Error. A refused answer goes to the
 * error handler before Error is emitted. A thrown exception becomes Error without reaching the
 * handler.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.FilterSortby
import com.pellatro.model.Secret
import com.pellatro.network.retrofit.RestService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

class FilterSortByUseCaseImpl @Inject constructor(
    private val service: RestService,
    private val useCaseErrorHandler: UseCaseErrorHandler
) : FilterSortByUseCase {
    /**
     * Has no replay or buffer, so collectors must subscribe before getFilterSortBy runs or they
     * miss the states.
     */
    override val filterSortByFlow = MutableSharedFlow<UiStates<List<FilterSortby>>>()

    override suspend fun getFilterSortBy(secret: Secret) {
        filterSortByFlow.emit(UiStates.Loading)
        try {
            val response = service.getSortByOptions(secret)
            if (response.status) {
                filterSortByFlow.emit(UiStates.Success(response.result))
            } else {
                useCaseErrorHandler.handleError(response)
                filterSortByFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (e: Exception) {
            filterSortByFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }
}
