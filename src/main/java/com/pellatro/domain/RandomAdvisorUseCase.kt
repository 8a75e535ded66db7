/*
 * Random-advisor contract: three suspend triggers, one each for the banner check, calling a random
 * advisor and fetching advice tips. Each reports through its own shared flow.
 */
package com.pellatro.domain

import com.base.UiStates
import kotlinx.coroutines.flow.SharedFlow

interface RandomAdvisorUseCase {

    suspend fun checkIfNeedShowBanner()

    suspend fun callRandomAdvisor()

    suspend fun getRandomAdviceTips()

    val checkRandomCallBannerFlow: SharedFlow<UiStates<CheckShowBannerState>>

    val randomCallFlow: SharedFlow<UiStates<CallRandomAdvisorState>>

    val randomCallTipsFlow: SharedFlow<UiStates<RandomTipsState>>
}
