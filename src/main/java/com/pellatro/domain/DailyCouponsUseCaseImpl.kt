/*
 * Loads an advisor's daily coupons and grabs a coupon through RestService, publishing each call's
 * progress as UiStates on that call's own shared flow. Each call emits Loading first, then Success
 * when the response status is true, or Error otherwise. The flows have no replay, so states
 * emitted before a collector subscribes are lost.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyResponse
import com.pellatro.model.coupons.AdvisorDailyCouponsRequest
import com.pellatro.model.coupons.AdvisorDailyCouponsResponse
import com.pellatro.model.coupons.GrabDailyCouponsRequest
import com.pellatro.network.retrofit.RestService
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject

/**
 *  Class where we can get any info about advisors' daily coupons
 */
class DailyCouponsUseCaseImpl @Inject constructor(
    private val service: RestService,
    private val useCaseErrorHandler: UseCaseErrorHandler,
) : DailyCouponsUseCase {

    override val couponsFlow =
        MutableSharedFlow<UiStates<AdvisorDailyCouponsResponse>>()

    override val grabCouponFlow =
        MutableSharedFlow<UiStates<BaseResponse<EmptyResponse>>>()

    override suspend fun getDailyCoupons(request: AdvisorDailyCouponsRequest) {
        couponsFlow.emit(UiStates.Loading)
        try {
            val response = service.getAdvisorDailyCoupons(request)
            if (response.status) {
                couponsFlow.emit(UiStates.Success(response))
                return
            }
            // A false status goes to the shared error handler and is also published as an Error
            // built from the server's errorMsg.
            useCaseErrorHandler.handleError(response)
            couponsFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
        } catch (e: Exception) {
            // Exceptions thrown by the service call become an Error holding the exception itself.
            couponsFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }

    override suspend fun grabCoupon(request: GrabDailyCouponsRequest) {
        grabCouponFlow.emit(UiStates.Loading)
        try {
            val response = service.grabCoupon(request)
            if (response.status) {
                grabCouponFlow.emit(UiStates.Success(response))
                return
            }
            // ACCOUNT_REQUIRED failures are left to the handler alone, so this flow emits nothing
            // after Loading; other failures emit an Error that also carries the response.
            if (response.errorCode == useCaseErrorHandler.ACCOUNT_REQUIRED) {
                useCaseErrorHandler.handleError(response)
            } else {
                grabCouponFlow.emit(
                    UiStates.Error(
                        Throwable(response.errorMsg), response
                    )
                )
            }
        } catch (e: Exception) {
            grabCouponFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }
}
