/*
 * Implements CouponsRepo by forwarding the coupon request unchanged to RestService.getCoupons and
 * returning the wrapped coupon list with no caching or error handling.
 */
package com.pellatro.network.repositories

import com.pellatro.core.socket.model.Coupon
import com.pellatro.model.BaseResponse
import com.pellatro.model.UserCouponsRequest
import com.pellatro.network.retrofit.RestService
import javax.inject.Inject

class CouponsRepoImpl @Inject constructor(
    private val service: RestService
) : CouponsRepo {

    override suspend fun getUserCoupons(request: UserCouponsRequest): BaseResponse<List<Coupon>> {
        return service.getCoupons(request)
    }
}
