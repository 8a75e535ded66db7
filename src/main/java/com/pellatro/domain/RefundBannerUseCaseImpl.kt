/*
 * Fetches the refund notification for a Secret through RestService and publishes the progress on a
 * shared flow: Loading first, then Success carrying the whole response, or Error.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.RefundResponse
import com.pellatro.model.Secret
import com.pellatro.network.retrofit.RestService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

class RefundBannerUseCaseImpl @Inject constructor(
    private val service: RestService,
    private val useCaseErrorHandler: UseCaseErrorHandler,
) : RefundBannerUseCase {

    /**
     * A default MutableSharedFlow has no replay or buffer, so emit waits for current collectors,
     * and states emitted while nobody collects are lost.
     */
    override val refundBannerFlow = MutableSharedFlow<UiStates<RefundResponse>>()

    override suspend fun checkRefundBanner(secret: Secret) {
        refundBannerFlow.emit(UiStates.Loading)
        try {
            val response = service.getRefundNotification(secret)
            if (response.status) {
                refundBannerFlow.emit(UiStates.Success(response))
            } else {
                // The handler runs before collectors see the Error.
                useCaseErrorHandler.handleError(response)
                refundBannerFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (e: java.lang.Exception) {
            refundBannerFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }
}
