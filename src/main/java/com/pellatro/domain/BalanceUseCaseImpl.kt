/*
 * Calls the REST service to add to or fetch the balance, reporting each call on its own shared
 * flow as Loading, then Success when the response's status is true, Error after the error handler
 * sees a failed response, or Error wrapping a thrown exception. Collectors must be subscribed
 * before a call starts, since these flows replay nothing.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.AddBalanceRequest
import com.pellatro.model.AddBalanceResponse
import com.pellatro.model.BaseResponse
import com.pellatro.model.MyBalanceRequest
import com.pellatro.model.balance.BalanceResponse
import com.pellatro.network.retrofit.RestService
import com.pellatro.ui.balance.manager.BalanceVisibilityManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class BalanceUseCaseImpl @Inject constructor(
    private val restService: RestService,
    private val errorHandler: UseCaseErrorHandler,
) : BalanceUseCase {
    /**
     * With default settings there is no replay or buffer, so emit waits for active collectors and
     * drops values when none exist.
     */
    private val _addBalanceFlow = MutableSharedFlow<UiStates<BaseResponse<AddBalanceResponse>>>()
    override val addBalanceFlow: SharedFlow<UiStates<BaseResponse<AddBalanceResponse>>>
        get() = _addBalanceFlow

    override suspend fun addBalance(map: AddBalanceRequest) {
        _addBalanceFlow.emit(UiStates.Loading)
        try {
            val response = restService.addBalance(map)
            // A failure can come back as a normal response, so status decides the branch.
            if (response.status) {
                _addBalanceFlow.emit(UiStates.Success(data = response))
            } else {
                errorHandler.handleError(response)
                _addBalanceFlow.emit(UiStates.Error(Throwable(response.errorMsg), BaseResponse()))
            }
        } catch (ex: Exception) {
            // Thrown failures skip the error handler and only reach the flow.
            _addBalanceFlow.emit(UiStates.Error(ex))
            ex.printStackTrace()
        }
    }

    private val balanceFlow = MutableSharedFlow<UiStates<BaseResponse<BalanceResponse>>>()
    override val getBalanceFlow: MutableSharedFlow<UiStates<BaseResponse<BalanceResponse>>>
        get() = balanceFlow

    override suspend fun getBalance(request: MyBalanceRequest) {
        balanceFlow.emit(UiStates.Loading)
        try {
            val response = restService.getBalance(request)
            if (response.status) {
                // This runs before Success is emitted, so collectors see the balance only after
                // this handling.
                BalanceVisibilityManager.handle(response.result)
                balanceFlow.emit(UiStates.Success(data = response))
            } else {
                errorHandler.handleError(response)
                balanceFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (ex: Exception) {
            balanceFlow.emit(UiStates.Error(ex))
            ex.printStackTrace()
        }
    }
}
