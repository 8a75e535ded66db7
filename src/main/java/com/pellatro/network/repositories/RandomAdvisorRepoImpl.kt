/*
 * Implements RandomAdvisorRepo by sending a fresh Secret to the matching RestService call and
 * returning the answer untouched.
 */
package com.pellatro.network.repositories

import com.pellatro.model.BaseResponse
import com.pellatro.model.CallExpertResponse
import com.pellatro.model.Secret
import com.pellatro.model.random_advisor.RandomAdvisorBannerResponse
import com.pellatro.network.retrofit.RestService
import javax.inject.Inject

/**
 * Thin pass-through to RestService: one call per method, exceptions reach the caller unchanged.
 */
class RandomAdvisorRepoImpl @Inject constructor(
    private val service: RestService
) : RandomAdvisorRepo {

    override suspend fun checkShowRandomCallBanner(): RandomAdvisorBannerResponse {
        // A new Secret is built for each call rather than shared, so every request carries the
        // values Secret supplies at that moment.
        return service.checkShowRandomCallBanner(Secret())
    }

    override suspend fun callRandomAdvisor(): BaseResponse<CallExpertResponse> {
        return service.callRandomAdvisor(Secret())
    }

    override suspend fun getRandomAdviceTips(): BaseResponse<List<String>> {
        // The tips list is returned as the server sent it, with no filtering or reordering here.
        return service.getRandomAdviceTips(Secret())
    }
}
