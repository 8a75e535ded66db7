/*
 * Passes each profile load result to AdvisorDetailsVM: an error publishes its localized message, a
 * success goes unchanged to onAdvisorDetailsLoaded, and other states change nothing.
 */
package com.pellatro.ui.expert.profile

import com.base.UiStates
import com.pellatro.model.BaseResponse
import com.pellatro.model.ExpertProfileResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileStateCollector(
    private val vm: AdvisorDetailsVM,
) : FlowCollector<UiStates<BaseResponse<ExpertProfileResponse>>> {

    override suspend fun emit(value: UiStates<BaseResponse<ExpertProfileResponse>>) {
        when (value) {
            is UiStates.Error -> {
                vm.error.emit(value.t.localizedMessage)
            }
            is UiStates.Success -> {
                // Unlike the coupon and favorite handlers, no null is emitted to error here first.
                vm.onAdvisorDetailsLoaded(value)
            }
            else -> Unit
        }
    }
}
