/*
 * Drives the random-advisor feature: whether to show its banner and at what price, placing a
 * random call, and the tips shown while waiting. Each suspend call emits Loading and then at most
 * one result on its own flow, so the three run independently. Refused answers reach the shared
 * error handler before they are reported. Thrown exceptions become a plain Error with no state
 * attached.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.network.repositories.RandomAdvisorRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

class RandomAdvisorUseCaseImpl @Inject constructor(
    private val repo: RandomAdvisorRepo,
    private val useCaseErrorHandler: UseCaseErrorHandler
) : RandomAdvisorUseCase {

    /**
     * No replay or buffer: states emitted while nothing collects are lost, so collectors start
     * before the calls.
     */
    override val checkRandomCallBannerFlow = MutableSharedFlow<UiStates<CheckShowBannerState>>()
    /**
     * Errors from a refusal or a popup carry a CallRandomAdvisorState with an errorType; errors
     * from exceptions carry none, so collectors must allow for a missing state.
     */
    override val randomCallFlow = MutableSharedFlow<UiStates<CallRandomAdvisorState>>()
    override val randomCallTipsFlow = MutableSharedFlow<UiStates<RandomTipsState>>()

    /**
     * Success passes the server's show flag and price through unchanged; the screen decides what
     * to do with them.
     */
    override suspend fun checkIfNeedShowBanner() {
        checkRandomCallBannerFlow.emit(UiStates.Loading)
        try {
            val response = repo.checkShowRandomCallBanner()
            if (response.status) {
                checkRandomCallBannerFlow.emit(UiStates.Success(CheckShowBannerState(response.show, response.price)))
            } else {
                useCaseErrorHandler.handleError(response)
                checkRandomCallBannerFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (e: Exception) {
            checkRandomCallBannerFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }

    /**
     * Success carries the matched advisor's name and photo; an answer without an advisor gives an
     * empty state. A refusal, or an answer whose popup asks for something first, carries its
     * ErrorType, so the screen can ask for a phone number (code 18, popup "enter_phone_number")
     * or a top-up (code 16, popup "add_new_card") instead of showing the message. For
     * ACCOUNT_REQUIRED only the error handler reacts (it opens mandatory sign-up), and no Error
     * follows Loading.
     */
    override suspend fun callRandomAdvisor() {
        randomCallFlow.emit(UiStates.Loading)
        try {
            val response = repo.callRandomAdvisor()
            // A popup means the server wants something before the call, so even status true is not
            // treated as a placed call.
            val popup = response.result?.popup
            if (response.status && popup == null) {
                // A missing result or expert entry leaves both avatar and name null instead of
                // failing.
                val advisor = response.result?.data?.expertData
                randomCallFlow.emit(UiStates.Success(CallRandomAdvisorState(advisor?.avatar, advisor?.name)))
                return
            }
            if (!response.status) {
                useCaseErrorHandler.handleError(response)
                if (response.errorCode == useCaseErrorHandler.ACCOUNT_REQUIRED) return
            }
            // Error codes are checked before popup names, so code 18 with popup "add_new_card"
            // gives PHONE_NUMBER. For example, status true, code 0 and popup "ADD_NEW_CARD" skip
            // the handler, match ignoring case, and give BALANCE. A null popup matches neither
            // name and, without code 16 or 18, gives OTHER.
            val errorType = when {
                response.errorCode == PHONE_NUMBER_REQUIRED -> ErrorType.PHONE_NUMBER
                response.errorCode == NOT_ENOUGH_BALANCE -> ErrorType.BALANCE
                popup?.name.equals("enter_phone_number", ignoreCase = true) -> ErrorType.PHONE_NUMBER
                popup?.name.equals("add_new_card", ignoreCase = true) -> ErrorType.BALANCE
                else -> ErrorType.OTHER
            }
            randomCallFlow.emit(UiStates.Error(Throwable(response.errorMsg), CallRandomAdvisorState(errorType = errorType)))
        } catch (e: Exception) {
            randomCallFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }

    /**
     * Tips arrive on their own flow, independent of the call's progress.
     */
    override suspend fun getRandomAdviceTips() {
        randomCallTipsFlow.emit(UiStates.Loading)
        try {
            val response = repo.getRandomAdviceTips()
            if (response.status) {
                // A missing tip list becomes an empty one, so Success always carries a list.
                randomCallTipsFlow.emit(UiStates.Success(RandomTipsState(response.result.orEmpty())))
            } else {
                useCaseErrorHandler.handleError(response)
                randomCallTipsFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (e: Exception) {
            randomCallTipsFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }

    private companion object {
        // The server's codes for a call that needs a verified phone number or more balance.
        const val NOT_ENOUGH_BALANCE = 16
        const val PHONE_NUMBER_REQUIRED = 18
    }
}
