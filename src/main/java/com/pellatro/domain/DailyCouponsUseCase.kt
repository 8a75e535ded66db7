/*
 * Declares coupon operations whose results arrive on paired shared flows rather than as return
 * values: a caller collects couponsFlow or grabCouponFlow, then calls the matching method.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyResponse
import com.pellatro.model.coupons.AdvisorDailyCouponsRequest
import com.pellatro.model.coupons.AdvisorDailyCouponsResponse
import com.pellatro.model.coupons.GrabDailyCouponsRequest
import kotlinx.coroutines.flow.SharedFlow

interface DailyCouponsUseCase {
    suspend fun getDailyCoupons(request: AdvisorDailyCouponsRequest)
    /**
     * Unlike the grab flow, the payload here may be null.
     */
    val couponsFlow: SharedFlow<UiStates<AdvisorDailyCouponsResponse?>>

    suspend fun grabCoupon(request: GrabDailyCouponsRequest)
    val grabCouponFlow: SharedFlow<UiStates<BaseResponse<EmptyResponse>>>
}
