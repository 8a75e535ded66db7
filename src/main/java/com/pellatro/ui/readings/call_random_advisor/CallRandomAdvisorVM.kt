/*
 * Runs a random advisor call screen: on creation it starts collectors that turn the use case's
 * call and tips flows into uiState, error and tips, then requests a call and the tips on the IO
 * dispatcher.
 */
package com.pellatro.ui.readings.call_random_advisor

import androidx.lifecycle.viewModelScope
import com.pellatro.domain.RandomAdvisorUseCase
import com.pellatro.ui.base.mvvm.BaseVM
import com.pellatro.util.analytics.common.Analytics
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CallRandomAdvisorVM @Inject constructor(
    private val randomAdvisorUseCase: RandomAdvisorUseCase,
    private val analytics: Analytics,
): BaseVM<CallRandomAdvisorVC>() {

    private val _uiState = MutableStateFlow<CallRandomAdvisorUiState>(CallRandomAdvisorUiState.Searching)
    /**
     * Exposes the mutable flow itself, so CallStateCollector can emit into it.
     */
    val uiState = _uiState
    /**
     * Starts as an empty string; the collectors set it to null on success and to a message on
     * failure.
     */
    val error = MutableStateFlow<String?>("")
    val tips = MutableStateFlow<List<String>>(ArrayList())

    /**
     * The collectors are launched before the requests, all in viewModelScope, so they stop when it
     * is cleared.
     */
    init {
        subscribeToUseCaseStates()
        observeRandomCallTips()
        callRandomAdvisor()
        requestRandomAdviceTips()
    }

    private fun requestRandomAdviceTips() = viewModelScope.launch(Dispatchers.IO) {
        randomAdvisorUseCase.getRandomAdviceTips()
    }

    private fun observeRandomCallTips() = viewModelScope.launch {
        randomAdvisorUseCase.randomCallTipsFlow.collect(RandomTipsStateCollector(this@CallRandomAdvisorVM))
    }

    private fun subscribeToUseCaseStates() = viewModelScope.launch {
        randomAdvisorUseCase.randomCallFlow.collect(CallStateCollector(this@CallRandomAdvisorVM))
    }

    fun callRandomAdvisor() = viewModelScope.launch(Dispatchers.IO) {
        randomAdvisorUseCase.callRandomAdvisor()
    }

    sealed class CallRandomAdvisorUiState {
        data class Calling(val advisorName: String, val advisorPhoto: String?): CallRandomAdvisorUiState()
        object Empty: CallRandomAdvisorUiState()
        object Searching: CallRandomAdvisorUiState()
    }
}
