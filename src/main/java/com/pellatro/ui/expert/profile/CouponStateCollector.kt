/*
 * Reacts to the result of adding a user coupon on the advisor screen: failure discards the pending
 * chat coupon and publishes the message, while success shows any returned popup in the view or,
 * without one, reloads details and coupons and resumes the pending call or chat.
 */
package com.pellatro.ui.expert.profile

import com.base.UiStates
import com.pellatro.model.addusercouponresponse.AddUserCouponResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CouponStateCollector(
    private val vm: AdvisorDetailsVM,
) : FlowCollector<UiStates<out AddUserCouponResponse>> {

    override suspend fun emit(value: UiStates<out AddUserCouponResponse>) {
        when (value) {
            is UiStates.Error -> {
                vm.pendingChatCoupon = null
                vm.error.emit(value.t.localizedMessage)
            }
            is UiStates.Success -> {
                vm.error.emit(null)
                val popup = value.data.popup
                if (popup != null) {
                    (vm.viewCallback as? AdvisorDetailsVC)?.showPopup(
                        popup,
                        vm.pendingChatBundle,
                    )
                } else {
                    vm.initLoadAdvisorDetails()
                    vm.launchCouponsLoad()
                    val pending = vm.pendingChatCoupon
                    if (pending != null) {
                        vm.startCallOrChat(pending.first, pending.second)
                        // Cleared after use so a later success cannot start the same call or chat
                        // again.
                        vm.pendingChatCoupon = null
                    }
                }
            }
            else -> Unit
        }
    }
}
