/*
 * Turns each call state from the use case into view model output: errors go to the error flow or,
 * for phone number and balance errors, to a screen change through the view callback; loading shows
 * Searching; success picks Empty or Calling from the advisor name.
 */
package com.pellatro.ui.readings.call_random_advisor

import com.base.UiStates
import com.pellatro.domain.CallRandomAdvisorState
import com.pellatro.domain.ErrorType
import kotlinx.coroutines.flow.FlowCollector

class CallStateCollector(
    private val vm: CallRandomAdvisorVM
): FlowCollector<UiStates<CallRandomAdvisorState>> {

    override suspend fun emit(value: UiStates<CallRandomAdvisorState>) {
        handleCallState(value)
    }

    private suspend fun handleCallState(state: UiStates<CallRandomAdvisorState>) {
        when (state) {
            is UiStates.Error -> {
                val errorState = state.error
                // Without error details, the throwable's localized message is shown as is.
                if (errorState == null) {
                    vm.error.emit(state.t.localizedMessage)
                    return
                }
                when (errorState.errorType) {
                    // Safe calls mean nothing happens when no view is attached.
                    ErrorType.PHONE_NUMBER -> vm.viewCallback?.showPhoneScreen()
                    ErrorType.BALANCE -> vm.viewCallback?.showBalanceScreen()
                    else -> {
                        vm.error.emit(state.t.localizedMessage)
                    }
                }
            }
            is UiStates.Loading -> {
                vm.uiState.emit(CallRandomAdvisorVM.CallRandomAdvisorUiState.Searching)
            }
            is UiStates.Success<CallRandomAdvisorState> -> {
                // Clears any earlier message before showing the result.
                vm.error.emit(null)
                val name = state.data.name
                val photo = state.data.advisorPhoto
                // A null or "" name gives Empty; a name such as "A" gives Calling with the photo,
                // which may be null.
                if (name.isNullOrEmpty()) {
                    vm.uiState.emit(CallRandomAdvisorVM.CallRandomAdvisorUiState.Empty)
                } else {
                    vm.uiState.emit(
                        CallRandomAdvisorVM.CallRandomAdvisorUiState.Calling(
                            advisorName = name,
                            advisorPhoto = photo
                        )
                    )
                }
            }
            else -> {}
        }
    }
}
