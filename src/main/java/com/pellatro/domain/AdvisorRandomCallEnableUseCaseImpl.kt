/*
 * Sends the random-call setting straight to the REST service and returns its Single unchanged.
 */
package com.pellatro.domain

import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyResponse
import com.pellatro.network.retrofit.RestService

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class AdvisorRandomCallEnableUseCaseImpl @Inject constructor(
    private val restService: RestService
) : AdvisorRandomCallEnableUseCase {

    override fun setRandomCallEnabled(enabled: Boolean): Single<BaseResponse<EmptyResponse>> {
        // Nothing here subscribes, so the caller decides when the request runs, on which thread,
        // and how errors are handled.
        return restService.setRandomCallEnabled(RandomCallEnableRequest(enabled))
    }
}
