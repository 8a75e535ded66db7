/*
 * Declares how screens load the home page: they collect homePageFlow for Loading, Success or Error
 * states and start a load with getHomePage.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.home.HomeRequest
import com.pellatro.model.home.HomeResponse
import kotlinx.coroutines.flow.SharedFlow

interface HomeUseCase {
    /**
     * The blocks of the requested screen arrive here; getHomePage itself returns nothing.
     */
    val homePageFlow: SharedFlow<UiStates<HomeResponse>>
    suspend fun getHomePage(request: HomeRequest)
}
