/*
 * Contract for loading advisor language filters: collect languagesForFilterFlow for Loading,
 * Success or Error, then call getLanguagesForFilter to start a load.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.LanguageFilter
import kotlinx.coroutines.flow.SharedFlow

interface LanguagesUseCase {
    /**
     * The language groups offered as advisor filters; getLanguagesForFilter returns nothing and
     * reports here.
     */
    val languagesForFilterFlow: SharedFlow<UiStates<List<LanguageFilter>>>
    suspend fun getLanguagesForFilter()
}
