/*
 * Runs account deletion and reports each stage on deleteAccountFlow: Loading first, then Success
 * when the response status is true. Otherwise it emits Error carrying errorMsg after passing the
 * response to the error handler. Any exception thrown by the call also becomes Error.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyResponse
import com.pellatro.model.Secret
import com.pellatro.network.retrofit.RestService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

class AccountDataUseCaseImpl @Inject constructor(
    private val service: RestService,
    private val useCaseErrorHandler: UseCaseErrorHandler,
) : AccountDataUseCase {
    /**
     * With the default replay of zero, states emitted while nothing collects are dropped, so
     * observers must subscribe before deleteAccount runs.
     */
    override val deleteAccountFlow =
        MutableSharedFlow<UiStates<BaseResponse<EmptyResponse>>>()

    override suspend fun deleteAccount(body: Secret) {
        deleteAccountFlow.emit(UiStates.Loading)
        try {
            val response = service.deleteAccount(body)
            if (response.status) {
                deleteAccountFlow.emit(UiStates.Success(response))
            } else {
                useCaseErrorHandler.handleError(response)
                deleteAccountFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (e: Exception) {
            deleteAccountFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }
}
