/*
 * Contract for loading the user's coupons as a list wrapped in BaseResponse, called from a
 * coroutine.
 */
package com.pellatro.network.repositories

import com.pellatro.core.socket.model.Coupon
import com.pellatro.model.BaseResponse
import com.pellatro.model.UserCouponsRequest

interface CouponsRepo {

    suspend fun getUserCoupons(request: UserCouponsRequest): BaseResponse<List<Coupon>>
}
