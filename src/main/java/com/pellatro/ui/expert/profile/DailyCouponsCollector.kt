/*
 * Applies the daily coupons result to AdvisorDetailsVM, copying its coupons, disabled flag and
 * notification into the view model before asking it to refresh the details list.
 */
package com.pellatro.ui.expert.profile

import com.base.UiStates
import com.pellatro.model.coupons.AdvisorDailyCouponsResponse
import kotlinx.coroutines.flow.FlowCollector

internal class DailyCouponsCollector(
    private val vm: AdvisorDetailsVM,
) : FlowCollector<UiStates<AdvisorDailyCouponsResponse?>> {

    override suspend fun emit(value: UiStates<AdvisorDailyCouponsResponse?>) {
        when (value) {
            is UiStates.Error -> {
                vm.error.emit(value.t.localizedMessage)
            }
            is UiStates.Success -> {
                vm.error.emit(null)
                // No daily coupons offer for this advisor: nothing to show.
                val response = value.data ?: return
                // A new mutable copy replaces any earlier set, so the view model can change it
                // without altering the response.
                vm.dailyCoupons = response.coupons.toMutableList()
                vm.setShowDisabledAllDailyCoupons(response.disabled)
                vm.setDailyCouponNotification(response.notification)
                vm.refreshDetailsList()
            }
            else -> Unit
        }
    }
}
