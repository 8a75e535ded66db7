/*
 * Fetches credit payment options and validates credit offers through the REST service, and reports
 * each call's progress on one of two shared flows instead of returning it. Each call first emits
 * Loading. If the response status is true it emits Success. Otherwise it passes the response to
 * the error handler and emits an Error built from the response's error message. Thrown exceptions
 * also become Error. Both flows are created without replay, so a collector must already be
 * subscribed to see any state.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.BaseResponse
import com.pellatro.model.balance.CheckOfferRequest
import com.pellatro.model.balance.CheckOfferResponse
import com.pellatro.model.balance.PaymentOptionsRequest
import com.pellatro.model.balance.PaymentOptionsResponse
import com.pellatro.network.retrofit.RestService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class CreditsUseCaseImpl @Inject constructor(
    private val restService: RestService,
    private val errorHandler: UseCaseErrorHandler
) : CreditsUseCase {
    /**
     * With no replay or buffer, an emit with no collectors is dropped, and with collectors it
     * waits until each one takes the value.
     */
    private val _creditsFlow =
        MutableSharedFlow<UiStates<BaseResponse<PaymentOptionsResponse>>>()
    override val creditsFlow: SharedFlow<UiStates<BaseResponse<PaymentOptionsResponse>>>
        get() = _creditsFlow

    private val _validationFlow =
        MutableSharedFlow<UiStates<BaseResponse<CheckOfferResponse>>>()
    override val validationFlow: SharedFlow<UiStates<BaseResponse<CheckOfferResponse>>>
        get() = _validationFlow

    override suspend fun getCredits(request: PaymentOptionsRequest) {
        _creditsFlow.emit(UiStates.Loading)
        try {
            val response = restService.getCredits(request)
            // The error handler runs before the Error state is emitted, so its effects come before
            // collectors react.
            if (response.status) _creditsFlow.emit(UiStates.Success(response)) else {
                errorHandler.handleError(response)
                _creditsFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (e: Exception) {
            // Failures thrown by the request are reported without going through the error handler.
            _creditsFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }

    override suspend fun validateCredit(request: CheckOfferRequest) {
        _validationFlow.emit(UiStates.Loading)
        try {
            val response = restService.validateCredit(request)
            if (response.status) _validationFlow.emit(UiStates.Success(response)) else {
                errorHandler.handleError(response)
                _validationFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (e: Exception) {
            _validationFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }
}
