/*
 * Declares the balance contract: the suspend functions start read and top-up requests, and their
 * results arrive through the two read-only shared flows of UI states rather than as return values.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.AddBalanceRequest
import com.pellatro.model.AddBalanceResponse
import com.pellatro.model.BaseResponse
import com.pellatro.model.MyBalanceRequest
import com.pellatro.model.balance.BalanceResponse
import kotlinx.coroutines.flow.SharedFlow
import retrofit2.http.Body

interface BalanceUseCase {

    val getBalanceFlow: SharedFlow<UiStates<BaseResponse<BalanceResponse>>>
    val addBalanceFlow: SharedFlow<UiStates<BaseResponse<AddBalanceResponse>>>

    suspend fun getBalance(@Body request: MyBalanceRequest)
    suspend fun addBalance(@Body request: AddBalanceRequest)

}
