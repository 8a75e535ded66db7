/*
 * Contract for advisor data: one advisor's profile, a filtered advisor list, the payload for an
 * empty search, and suggested advisors. Every call is a suspend function returning the
 * BaseResponse wrapper, so callers run it from a coroutine and read the result from the wrapper.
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

interface AdvisorsRepo {

    suspend fun getAdvisorDetails(request: ExpertProfileRequest): BaseResponse<ExpertProfileResponse>

    suspend fun getAdvisors(request: ExpertListRequest): BaseResponse<List<Advisor>>

    suspend fun getSearchEmptyForAdvisors(secret: Secret): BaseResponse<SearchEmptyResponse>

    /**
     * Suggestions come back as socket-model Expert items, not the home Advisor type that
     * getAdvisors returns.
     */
    suspend fun getSuggestedAdvisors(secret: Secret): BaseResponse<List<Expert>>
}
