/*
 * Runs three advisor-related requests and reports each one's progress on its own shared flow, so
 * callers start a request with a suspend call and get the outcome by collecting the matching flow.
 * Every method emits Loading, calls the backend, then emits Success when the response's status
 * flag is true and Error otherwise, with thrown exceptions also turned into Error. The advisor
 * list goes through the repository, while the count and empty-search calls go straight to the REST
 * service and pass failed responses to the shared error handler.
 */
package com.pellatro.domain

import com.base.UiStates
import com.base.UiStates.Error
import com.base.UiStates.Loading
import com.base.UiStates.Success
import com.pellatro.core.socket.model.Expert
import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyArrayResponse
import com.pellatro.model.ExpertListRequest
import com.pellatro.model.Secret
import com.pellatro.model.advisors.SearchEmptyResponse
import com.pellatro.model.home.Advisor
import com.pellatro.network.repositories.AdvisorsRepo
import com.pellatro.network.retrofit.RestService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class AdvisorsUseCaseImpl @Inject constructor(
    private val repo: AdvisorsRepo,
    private val restService: RestService,
    private val useCaseErrorHandler: UseCaseErrorHandler
) : AdvisorsUseCase {

    /**
     * Created with default settings, so there is no replay: a collector that subscribes after an
     * emission misses it, and emit suspends until current collectors take each value.
     */
    private val _advisorsFlow: MutableSharedFlow<UiStates<BaseResponse<List<Advisor>>>> = MutableSharedFlow()
    override val newAdvisorsFlow: MutableSharedFlow<UiStates<BaseResponse<List<Expert>>>> = MutableSharedFlow()
    override val advisorsFilterCountFlow: MutableSharedFlow<UiStates<BaseResponse<EmptyArrayResponse>>> = MutableSharedFlow()
    override val advisorsSearchEmptyFlow: MutableSharedFlow<UiStates<BaseResponse<SearchEmptyResponse>>> = MutableSharedFlow()

    /**
     * Exposes the list flow read-only, while the other three flows are public as mutable
     * instances.
     */
    override val advisorsFlow: SharedFlow<UiStates<BaseResponse<List<Advisor>>>>
        get() = _advisorsFlow

    override suspend fun getAdvisorFilterResultCount(request: ExpertListRequest) {
        advisorsFilterCountFlow.emit(Loading)
        try {
            val response = restService.advisorsCount(request)
            if (response.status) {
                advisorsFilterCountFlow.emit(Success(response))
            } else {
                useCaseErrorHandler.handleError(response)
                // The handler runs before Error is emitted, so its side effects come first.
                advisorsFilterCountFlow.emit(Error(Throwable(response.errorMsg)))
            }
        }catch (e: Exception) {
            advisorsFilterCountFlow.emit(Error(e))
            e.printStackTrace()
        }
    }

    override suspend fun getAdvisors(request: ExpertListRequest) {
        _advisorsFlow.emit(Loading)
        try {
            val response = repo.getAdvisors(request)
            if (response.status) {
                _advisorsFlow.emit(Success(response))
            } else {
                // Unlike the other two methods, a failed list response is not sent to the error
                // handler, but the response itself goes along with the Error so collectors can
                // still read its contents.
                _advisorsFlow.emit(Error(Throwable(response.errorMsg), response))
            }
        }catch (e: Exception) {
            _advisorsFlow.emit(Error(e))
            e.printStackTrace()
        }
    }

    override suspend fun getSearchEmptyForAdvisors(request: Secret) {
        advisorsSearchEmptyFlow.emit(Loading)
        try {
            val response = restService.getSearchEmptyForAdvisors(request)
            if (response.status) {
                advisorsSearchEmptyFlow.emit(Success(response))
            } else {
                useCaseErrorHandler.handleError(response)
                advisorsSearchEmptyFlow.emit(Error(Throwable(response.errorMsg)))
            }
        }catch (e: Exception) {
            advisorsSearchEmptyFlow.emit(Error(e))
            e.printStackTrace()
        }
    }

}
