/*
 * Declares the advisor list, empty-search and filter-count operations. The suspend functions
 * return nothing, so callers must collect the matching shared flow to see results.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.core.socket.model.Expert
import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyArrayResponse
import com.pellatro.model.ExpertListRequest
import com.pellatro.model.Secret
import com.pellatro.model.advisors.SearchEmptyResponse
import com.pellatro.model.home.Advisor

import kotlinx.coroutines.flow.SharedFlow

interface AdvisorsUseCase {

    val advisorsFlow: SharedFlow<UiStates<BaseResponse<List<Advisor>>>>

    /**
     * Carries Expert items from the socket model rather than the Advisor type used by
     * advisorsFlow.
     */
    val newAdvisorsFlow: SharedFlow<UiStates<BaseResponse<List<Expert>>>>

    val advisorsSearchEmptyFlow: SharedFlow<UiStates<BaseResponse<SearchEmptyResponse>>>

    val advisorsFilterCountFlow: SharedFlow<UiStates<BaseResponse<EmptyArrayResponse>>>

    suspend fun getAdvisors(request: ExpertListRequest)

    suspend fun getSearchEmptyForAdvisors(secret: Secret)

    /**
     * Takes the same request type as getAdvisors.
     */
    suspend fun getAdvisorFilterResultCount(request: ExpertListRequest)
}
