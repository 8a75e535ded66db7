/*
 * Shows either the coupon banner or a placeholder for each emitted coupon. In default mode exactly
 * one of the two is visible, and outside it both are hidden.
 */
package com.pellatro.ui.balance

import androidx.core.view.isVisible
import com.pellatro.core.socket.model.Coupon
import com.pellatro.util.extentions.loadUrl
import kotlinx.coroutines.flow.FlowCollector

internal class CouponImageCollector(
    private val fragment: BalanceFragment
) : FlowCollector<Coupon?> {

    override suspend fun emit(value: Coupon?) {
        fragment.rlBanner.isVisible =
            value != null && fragment.isDefaultMode()
        fragment.ivPlaceholder.isVisible =
            value == null && fragment.isDefaultMode()
        fragment.ivBanner.loadUrl(value?.image)
    }
}
