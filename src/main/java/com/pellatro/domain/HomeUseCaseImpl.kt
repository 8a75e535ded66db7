/*
 * Fetches the home page for a request from the REST service and streams its states on
 * homePageFlow: Loading, then Success carrying the response's result, or Error. Refused answers go
 * to the shared error handler before Error is emitted, so app-wide codes such as an invalid
 * session are acted on too. Exceptions skip the handler and become Error directly.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.home.HomeRequest
import com.pellatro.model.home.HomeResponse
import com.pellatro.network.retrofit.RestService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

class HomeUseCaseImpl @Inject constructor(
    private val restService: RestService,
    private val useCaseErrorHandler: UseCaseErrorHandler
) : HomeUseCase {

    /**
     * No replay or buffer: a page emitted while nothing collects is lost, so collect before
     * calling getHomePage.
     */
    override val homePageFlow = MutableSharedFlow<UiStates<HomeResponse>>()

    override suspend fun getHomePage(request: HomeRequest) {
        homePageFlow.emit(UiStates.Loading)
        try {
            val response = restService.getHomePage(request)
            // A false status means the server refused; its errorMsg becomes the message of the
            // emitted Error.
            if (response.status) {
                homePageFlow.emit(UiStates.Success(response.result))
            } else {
                useCaseErrorHandler.handleError(response)
                homePageFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (e: Exception) {
            homePageFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }
}
