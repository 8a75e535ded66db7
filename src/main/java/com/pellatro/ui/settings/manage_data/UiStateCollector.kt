/*
 * Maps each delete-account state onto ManageDataVM. Loading raises the loading flag, and Error
 * lowers it and publishes the message. Success clears both, then logs out and auto-logs in; any
 * other state is ignored.
 */
package com.pellatro.ui.settings.manage_data

import com.base.UiStates
import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(
    private val vm: ManageDataVM
) : FlowCollector<UiStates<BaseResponse<EmptyResponse>>> {
    override suspend fun emit(value: UiStates<BaseResponse<EmptyResponse>>) {
        when (value) {
            is UiStates.Success -> {
                vm.error.emit(null)
                vm.loading.emit(false)
                // Stored login data and the token are cleared before autoLogin is called.
                vm.logout()
                vm.autoLoginHelper.autoLogin()
            }

            is UiStates.Error -> {
                vm.loading.emit(false)
                vm.error.emit(value.t.localizedMessage)
            }

            is UiStates.Loading -> vm.loading.emit(true)
            else -> {}
        }
    }
}
