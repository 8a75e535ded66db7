/*
 * Maps each balance request state onto the view model: errors publish the message and stop
 * loading, loading starts it, and success clears both, logs a top-up for user-role accounts, then
 * saves the balance to shared preferences.
 */
package com.pellatro.ui.balance

import com.base.UiStates
import com.pellatro.core.socket.model.UserRole
import com.pellatro.model.BaseResponse
import com.pellatro.model.balance.BalanceResponse
import kotlinx.coroutines.flow.FlowCollector

internal class BalanceStateCollector(private val vm: BalanceVM) : FlowCollector<UiStates<BaseResponse<BalanceResponse>>> {
    override suspend fun emit(value: UiStates<BaseResponse<BalanceResponse>>) {
        handleState(value)
    }
    
    /**
     * Handles balance state updates
     * Manages loading, error, and success states for balance data
     * @param states Current state of the balance data
     */
    private suspend fun handleState(states: UiStates<BaseResponse<BalanceResponse>>) {
        when (states) {
            is UiStates.Error -> {
                vm.error.emit(states.t.localizedMessage)
                vm.loading.emit(false)
            }
            is UiStates.Loading -> {
                vm.loading.emit(true)
            }
            is UiStates.Success -> {
                vm.error.emit(null)
                vm.loading.emit(false)
                val result = states.data.result
                
                // The top-up is logged only when the stored role string equals the USER value, and
                // the refresher passed along reloads super properties from the backend when the
                // helper asks for it.
                if (vm.sharedPrefManager.userRole.equals(UserRole.USER.value()))
                    vm.purchaseAnalyticsHelper.balanceTopUp(
                        amount = result.balance,
                        updateSupers = SuperPropertiesRefresher(vm)
                    )
                
                vm.sharedPrefManager.balance = result.balance
            }
        }
    }
}
