/*
 * Callers start checkRefundBanner with a Secret and watch its loading, result or error states on
 * refundBannerFlow.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.RefundResponse
import com.pellatro.model.Secret
import kotlinx.coroutines.flow.SharedFlow

interface RefundBannerUseCase {
    val refundBannerFlow: SharedFlow<UiStates<RefundResponse>>
    suspend fun checkRefundBanner(secret: Secret)
}
