/*
 * Sends a TopUpLimitRequest to RestService and reports the outcome on a shared flow exposed
 * read-only: Loading first, then Success(true) or Error.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.TopUpLimitRequest
import com.pellatro.network.retrofit.RestService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class TopUpLimitUseCaseImpl @Inject constructor(
    private val restService: RestService,
    private val useCaseErrorHandler: UseCaseErrorHandler,
) : TopUpLimitUseCase {

    private val _topUpLimitFlow = MutableSharedFlow<UiStates<Boolean>>()

    /**
     * Exposing only the SharedFlow view keeps collectors from emitting into the flow.
     */
    override val topUpLimitFlow: SharedFlow<UiStates<Boolean>>
        get() = _topUpLimitFlow

    override suspend fun checkTopUpLimit(request: TopUpLimitRequest) {
        _topUpLimitFlow.emit(UiStates.Loading)
        try {
            val response = restService.topUpLimit(request)
            if (response.status) {
                // Only the status is kept, and success always carries true rather than the
                // response.
                _topUpLimitFlow.emit(UiStates.Success(true))
            } else {
                useCaseErrorHandler.handleError(response)
                _topUpLimitFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (e: java.lang.Exception) {
            // Any Exception from the call becomes an Error, but unlike a false status it never
            // reaches UseCaseErrorHandler.
            _topUpLimitFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }
}
