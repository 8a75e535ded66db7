/*
 * Declares coupon loading, applying and declining as suspend calls whose results arrive on
 * separate read-only shared flows rather than as return values, so a caller collects the matching
 * flow to see each outcome.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.core.socket.model.Coupon
import com.pellatro.model.AddUserCouponRequest
import com.pellatro.model.UserCouponsRequest
import com.pellatro.model.addusercouponresponse.AddUserCouponResponse
import com.pellatro.model.coupons.DeclineCouponRequest
import kotlinx.coroutines.flow.SharedFlow

interface CouponsUseCase {
    val couponsFlow: SharedFlow<UiStates<List<Coupon>>>
    val applyCouponFlow: SharedFlow<UiStates<AddUserCouponResponse>>

    val declineCouponFlow: SharedFlow<UiStates<Boolean>>

    suspend fun getCoupons(request: UserCouponsRequest)

    suspend fun applyCoupon(request: AddUserCouponRequest)

    suspend fun declineCoupon(request: DeclineCouponRequest)
}
