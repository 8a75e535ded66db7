/*
 * Declares the call that turns random calls on or off for the advisor.
 */
package com.pellatro.domain

import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyResponse

import io.reactivex.rxjava3.core.Single

interface AdvisorRandomCallEnableUseCase {

    fun setRandomCallEnabled(enabled: Boolean): Single<BaseResponse<EmptyResponse>>
}
