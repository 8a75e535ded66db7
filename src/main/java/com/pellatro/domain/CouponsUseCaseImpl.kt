/*
 * Runs three coupon actions (listing, applying and declining), each reporting progress on its own
 * shared flow as Loading followed by Success or Error. Listing goes through the repository, while
 * applying and declining call the REST service directly. A response whose status is false is first
 * passed to the error handler, then its error message becomes an Error state. Any thrown exception
 * is emitted as an Error as well.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.core.socket.model.Coupon
import com.pellatro.model.AddUserCouponRequest
import com.pellatro.model.BaseResponse
import com.pellatro.model.UserCouponsRequest
import com.pellatro.model.addusercouponresponse.AddUserCouponResponse
import com.pellatro.model.coupons.DeclineCouponRequest
import com.pellatro.network.repositories.CouponsRepo
import com.pellatro.network.retrofit.RestService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Use case implementation for Coupons UI state management.
 */
class CouponsUseCaseImpl @Inject constructor(
    private val repo: CouponsRepo,
    private val service: RestService,
    private val useCaseErrorHandler: UseCaseErrorHandler
): CouponsUseCase {

    /**
     * Built with default settings, these flows keep no replay or buffer, so a value emitted while
     * nothing collects is dropped, and a screen must subscribe before calling an action to see its
     * states.
     */
    override val couponsFlow = MutableSharedFlow<UiStates<List<Coupon>>>()
    override val applyCouponFlow = MutableSharedFlow<UiStates<AddUserCouponResponse>>()
    override val declineCouponFlow = MutableSharedFlow<UiStates<Boolean>>()

    override suspend fun applyCoupon(request: AddUserCouponRequest) {
        applyCouponFlow.emit(UiStates.Loading)
        try {
            val response = service.applyCoupon(request)

            // Special case: if response has popup, treat as success
            if (response.status || response.result?.popup != null) {
                applyCouponFlow.emit(UiStates.Success(response.result ?: AddUserCouponResponse()))
            } else {
                // The handler runs before the Error is emitted, so its effects come first.
                useCaseErrorHandler.handleError(response)
                applyCouponFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (ex: Exception) {
            applyCouponFlow.emit(UiStates.Error(ex))
            ex.printStackTrace()
        }
    }

    override suspend fun declineCoupon(request: DeclineCouponRequest) {
        declineCouponFlow.emit(UiStates.Loading)
        try {
            val response = service.declineCoupon(request)
            if (response.status) {
                declineCouponFlow.emit(UiStates.Success(true))
            } else {
                useCaseErrorHandler.handleError(response)
                declineCouponFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (ex: Exception) {
            declineCouponFlow.emit(UiStates.Error(ex))
            ex.printStackTrace()
        }
    }

    override suspend fun getCoupons(request: UserCouponsRequest) {
        couponsFlow.emit(UiStates.Loading)
        try {
            // The list result is emitted as returned, with no null fallback as in applyCoupon.
            val response = repo.getUserCoupons(request)
            if (response.status) {
                couponsFlow.emit(UiStates.Success(response.result))
            } else {
                useCaseErrorHandler.handleError(response)
                couponsFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (ex: Exception) {
            couponsFlow.emit(UiStates.Error(ex))
            ex.printStackTrace()
        }
    }
}
