package com.pellatro.ui.balance

import com.base.UiStates
import com.pellatro.core.socket.model.Coupon
import kotlinx.coroutines.flow.FlowCollector

internal class CouponStateCollector(private val vm: BalanceVM) : FlowCollector<UiStates<List<Coupon>>> {
    override suspend fun emit(value: UiStates<List<Coupon>>) {
        handleCoupons(value)
    }
    
    /**
     * Handles coupon state updates
     * Finds the active coupon that is applied to the next session
     * @param states Current state of the coupons data
     */
    private suspend fun handleCoupons(states: UiStates<List<Coupon>>) {
        // Loading never touches the loading flag here, so coupon fetches leave it to the balance
        // collector.
        when (states) {
            is UiStates.Error -> {
                // On error the active coupon keeps its last emitted value.
                vm.error.emit(states.t.localizedMessage)
            }
            is UiStates.Loading -> {
                // Loading state is ignored for coupons
            }
            is UiStates.Success -> {
                vm.error.emit(null)
                
                // Select only the coupon applied to the next session
                val coupon = states.data.toMutableList()
                    .firstOrNull { it.status == Coupon.Status.APPLIED_NEXT_SESSION }
                
                // Emits null when no coupon is applied to the next session, clearing any earlier
                // one.
                vm.activeCouponState.emit(coupon)
            }
        }
    }
}
