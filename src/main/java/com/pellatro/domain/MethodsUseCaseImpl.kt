/*
 * Fetches the filter methods from the REST service and publishes the outcome on a shared flow
 * instead of returning it. Each getFilterMethods call sends a new Secret and emits Success with
 * the result when the status is true. Otherwise it gives the response to the error handler and
 * emits Error with its message.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.Secret
import com.pellatro.model.categories_and_methods.FilterMethod
import com.pellatro.network.retrofit.RestService
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject

class MethodsUseCaseImpl @Inject constructor(private val restService: RestService, private val useCaseErrorHandler: UseCaseErrorHandler) :
    MethodsUseCase {

    /**
     * Default replay is zero, so an emission made while nobody collects is dropped.
     */
    override val filterMethodsFlow = MutableSharedFlow<UiStates<List<FilterMethod?>>>()

    override suspend fun getFilterMethods() {
        try {
            val response = restService.getFilterMethods(Secret())

            if (response.status) {
                filterMethodsFlow.emit(UiStates.Success(response.result))
            } else {
                useCaseErrorHandler.handleError(response)
                filterMethodsFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }

        } catch (e: Exception) {
            // Thrown failures reach collectors as Error carrying the exception itself, and the
            // error handler is not called on this path.
            filterMethodsFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }
}
