/*
 * Updates the balance fragment's advisor-info area for each emitted coupon or null: it starts an
 * animated layout transition, then sets the description and coupon image visibility and loads the
 * coupon image.
 */
package com.pellatro.ui.balance

import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.pellatro.core.socket.model.Coupon
import com.pellatro.util.extentions.loadUrl
import kotlinx.coroutines.flow.FlowCollector

internal class CouponCollector(
    private val fragment: BalanceFragment
) : FlowCollector<Coupon?> {

    override suspend fun emit(value: Coupon?) {
        // This must run before the visibility changes so that they animate over 300 ms.
        TransitionManager.beginDelayedTransition(
            fragment.clAdvisorInfo,
            AutoTransition().apply { duration = 300 }
        )
        fragment.tvAdvisorInfoDescription.isVisible = value != null &&
            fragment.getScreenMode() == BalanceScreenMode.START_CHAT_OR_CALL ||
            fragment.getScreenMode() == BalanceScreenMode.KEEP_CONVERSATION
        fragment.ivCoupon.isVisible = value != null
        fragment.ivCoupon.loadUrl(value?.image)
    }
}
