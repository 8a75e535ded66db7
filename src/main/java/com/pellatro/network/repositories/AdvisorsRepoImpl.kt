/*
 * Implements AdvisorsRepo by forwarding each call unchanged to RestService and returning its
 * BaseResponse as is. The request object or Secret passed in goes straight through, and no
 * caching, threading or error handling is added.
 */
package com.pellatro.network.repositories

import com.pellatro.core.socket.model.Expert
import com.pellatro.model.BaseResponse
import com.pellatro.model.ExpertListRequest
import com.pellatro.model.ExpertProfileRequest
import com.pellatro.model.ExpertProfileResponse
import com.pellatro.model.Secret
import com.pellatro.model.advisors.SearchEmptyResponse
import com.pellatro.model.home.Advisor
import com.pellatro.network.retrofit.RestService
import javax.inject.Inject

/**
 * Built by the injector around the supplied RestService and keeps no state of its own.
 */
class AdvisorsRepoImpl @Inject constructor(
    private val service: RestService
) : AdvisorsRepo {

    /**
     * Nothing here catches exceptions, so a failing service call surfaces in the calling
     * coroutine.
     */
    override suspend fun getAdvisorDetails(request: ExpertProfileRequest): BaseResponse<ExpertProfileResponse> {
        return service.getAdvisorDetails(request)
    }

    override suspend fun getAdvisors(request: ExpertListRequest): BaseResponse<List<Advisor>> {
        return service.getAdvisors(request)
    }

    override suspend fun getSearchEmptyForAdvisors(secret: Secret): BaseResponse<SearchEmptyResponse> {
        return service.getSearchEmptyForAdvisors(secret)
    }

    override suspend fun getSuggestedAdvisors(secret: Secret): BaseResponse<List<Expert>> {
        return service.getSuggestedAdvisors(secret)
    }
}
