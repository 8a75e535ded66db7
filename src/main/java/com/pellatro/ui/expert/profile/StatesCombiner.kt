package com.pellatro.ui.expert.profile

import com.base.UiStates
import com.pellatro.core.socket.model.Coupon
import com.pellatro.model.BaseResponse
import com.pellatro.model.ExpertProfileResponse

/**
 * The latest state of the advisor's profile request next to the latest state of the user's
 * coupons for that advisor, as combine pairs them.
 */
data class StatesCombiner(
    val advisor: UiStates<BaseResponse<ExpertProfileResponse>>,
    val coupons: UiStates<List<Coupon>>,
)
