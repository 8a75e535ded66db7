/*
 * Loads the price filter through RestService and publishes Loading, then either Success with
 * response.result or Error, on one shared flow.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.PriceFilter
import com.pellatro.model.Secret
import com.pellatro.network.retrofit.RestService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

class FilterPriceUseCaseImpl @Inject constructor(
    private val service: RestService,
    private val useCaseErrorHandler: UseCaseErrorHandler
) : FilterPriceUseCase {
    /**
     * Has no replay, so a collector that subscribes after a call misses that call's states.
     */
    override val filterPriceFlow = MutableSharedFlow<UiStates<PriceFilter>>()

    override suspend fun getFilterPrice(secret: Secret) {
        filterPriceFlow.emit(UiStates.Loading)
        try {
            val response = service.getFilterPrice(secret)
            if (response.status) {
                filterPriceFlow.emit(UiStates.Success(response.result))
            } else {
                useCaseErrorHandler.handleError(response)
                // Unlike the favorite calls, every failed response emits Error after handleError,
                // with no ACCOUNT_REQUIRED exception.
                filterPriceFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (e: Exception) {
            filterPriceFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }
}
