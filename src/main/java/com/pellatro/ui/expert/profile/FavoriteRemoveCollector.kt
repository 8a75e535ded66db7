/*
 * Mirrors the add-favorite handler for removal: success sets the advisor details' favorite flag to
 * 0, emits false to the icon state and logs the unfavorite event, while errors only publish their
 * message.
 */
package com.pellatro.ui.expert.profile

import com.base.UiStates
import com.pellatro.util.analytics.common.EventsV2
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteRemoveCollector(
    private val vm: AdvisorDetailsVM,
) : FlowCollector<UiStates<Long>> {

    override suspend fun emit(value: UiStates<Long>) {
        when (value) {
            is UiStates.Error -> {
                vm.error.emit(value.t.localizedMessage)
            }
            is UiStates.Success -> {
                vm.error.emit(null)
                // Skipped when no advisor details are loaded.
                vm.advisorResponse?.details?.setIsFavorite(0)
                vm.updateFavoritesIconState.emit(false)
                vm.analyticsV2.trackEvent(EventsV2.trackExpertFavorite("advisor profile", false, vm.advisorId))
            }
            else -> Unit
        }
    }
}
