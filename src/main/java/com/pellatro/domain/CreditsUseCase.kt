package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.BaseResponse
import com.pellatro.model.balance.CheckOfferRequest
import com.pellatro.model.balance.CheckOfferResponse
import com.pellatro.model.balance.PaymentOptionsRequest
import com.pellatro.model.balance.PaymentOptionsResponse
import kotlinx.coroutines.flow.SharedFlow

/**
 * Use-case contract for managing credit-related UI state.
 *
 * Flows:
 * - validationFlow: Check offer validation responses
 * - creditsFlow: Available credit options
 */
interface CreditsUseCase {
    // Flows
    val validationFlow: SharedFlow<UiStates<BaseResponse<CheckOfferResponse>>>
    /**
     * These carry the whole BaseResponse, so collectors read status and error fields themselves.
     */
    val creditsFlow: SharedFlow<UiStates<BaseResponse<PaymentOptionsResponse>>>

    // Actions
    suspend fun validateCredit(request: CheckOfferRequest)
    /**
     * Results are delivered through the flows above rather than returned.
     */
    suspend fun getCredits(request: PaymentOptionsRequest)
}
