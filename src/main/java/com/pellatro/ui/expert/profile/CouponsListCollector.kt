/*
 * Routes each coupon-list result into AdvisorDetailsVM: errors publish their localized message,
 * successes go whole to onCouponsLoaded, and any other state is ignored.
 */
package com.pellatro.ui.expert.profile

import com.base.UiStates
import com.pellatro.core.socket.model.Coupon
import kotlinx.coroutines.flow.FlowCollector

internal class CouponsListCollector(
    private val vm: AdvisorDetailsVM,
) : FlowCollector<UiStates<out List<Coupon>>> {

    override suspend fun emit(value: UiStates<out List<Coupon>>) {
        when (value) {
            is UiStates.Error -> {
                vm.error.emit(value.t.localizedMessage)
            }
            is UiStates.Success -> {
                vm.onCouponsLoaded(value)
            }
            else -> Unit
        }
    }
}
