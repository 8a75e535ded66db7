/*
 * Contract for the random-advisor feature: whether to show the call banner, calling a random
 * advisor, and loading advice tips as plain strings.
 */
package com.pellatro.network.repositories

import com.pellatro.model.BaseResponse
import com.pellatro.model.CallExpertResponse
import com.pellatro.model.random_advisor.RandomAdvisorBannerResponse

/**
 * Random-advisor calls. None takes input: each sends a default Secret. The banner check comes
 * without a BaseResponse wrapper, since the response type is one itself.
 */
interface RandomAdvisorRepo {

    suspend fun checkShowRandomCallBanner(): RandomAdvisorBannerResponse

    suspend fun callRandomAdvisor(): BaseResponse<CallExpertResponse>

    suspend fun getRandomAdviceTips(): BaseResponse<List<String>>
}
