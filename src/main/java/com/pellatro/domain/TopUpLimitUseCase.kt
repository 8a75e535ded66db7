/*
 * Declares checkTopUpLimit for a TopUpLimitRequest and topUpLimitFlow, where callers observe the
 * Boolean UiStates of each check.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.TopUpLimitRequest
import kotlinx.coroutines.flow.SharedFlow
import retrofit2.http.Body

interface TopUpLimitUseCase {
    val topUpLimitFlow: SharedFlow<UiStates<Boolean>>
    suspend fun checkTopUpLimit(@Body request: TopUpLimitRequest)
}
