/*
 * Handles the add-to-favorites result: success marks the loaded advisor details as favorite, emits
 * true to the favorite icon state and logs a favorite event for this advisor, while errors only
 * publish their message.
 */
package com.pellatro.ui.expert.profile

import com.base.UiStates
import com.pellatro.util.analytics.common.EventsV2
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteAddCollector(
    private val vm: AdvisorDetailsVM,
) : FlowCollector<UiStates<Long>> {

    override suspend fun emit(value: UiStates<Long>) {
        when (value) {
            is UiStates.Error -> {
                vm.error.emit(value.t.localizedMessage)
            }
            is UiStates.Success -> {
                vm.error.emit(null)
                // Safe calls skip the flag when no details are loaded yet.
                vm.advisorResponse?.details?.setIsFavorite(1)
                vm.updateFavoritesIconState.emit(true)
                vm.analyticsV2.trackEvent(EventsV2.trackExpertFavorite("advisor profile", true, vm.advisorId))
            }
            else -> Unit
        }
    }
}
