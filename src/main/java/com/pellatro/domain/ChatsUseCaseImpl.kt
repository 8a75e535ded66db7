/*
 * Runs chat-history, suggested-advisor and hide-chat requests against the repositories and
 * publishes each outcome on its own shared flow. Every call first emits Loading, then Success when
 * the response status is true. Otherwise it passes the response to the error handler and emits
 * Error with the response's error message. Thrown exceptions also become Error. Collectors should
 * subscribe before a call starts, since these flows keep no replay.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.core.socket.model.Expert
import com.pellatro.model.BaseResponse
import com.pellatro.model.Secret
import com.pellatro.model.history.HideChatRequest
import com.pellatro.model.history.HistoryItem
import com.pellatro.model.history.HistoryRequest
import com.pellatro.network.repositories.AdvisorsRepo
import com.pellatro.network.repositories.ChatsRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

class ChatsUseCaseImpl @Inject constructor(
    private val chatsRepo: ChatsRepo,
    private val advisorsRepo: AdvisorsRepo,
    private val errorHandler: UseCaseErrorHandler
) : ChatsUseCase {

    /**
     * Created with no replay or buffer, so emit suspends until current collectors take each state
     * and the state is dropped when none are collecting.
     */
    override val chatsFlow = MutableSharedFlow<UiStates<BaseResponse<List<HistoryItem>>>>()
    override val hideChatFlow = MutableSharedFlow<UiStates<BaseResponse<Int>>>()
    override val chatsHalfAdvisorsFlow = MutableSharedFlow<UiStates<BaseResponse<List<Expert>>>>()

    override suspend fun getChats(request: HistoryRequest) {
        chatsFlow.emit(UiStates.Loading)
        try {
            val response = chatsRepo.getChats(request)
            if (response.status) {
                chatsFlow.emit(UiStates.Success(response))
            } else {
                // The error handler sees the failed response before collectors receive the Error
                // state.
                errorHandler.handleError(response)
                chatsFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }

        } catch (e: Exception) {
            // Exceptions from the repository call end up here and skip the error handler, unlike a
            // false status.
            chatsFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }

    override suspend fun getSuggestedAdvisors(secret: Secret) {
        chatsHalfAdvisorsFlow.emit(UiStates.Loading)
        try {
            val response = advisorsRepo.getSuggestedAdvisors(secret = secret)
            if (response.status) {
                chatsHalfAdvisorsFlow.emit(UiStates.Success(response))
            } else {
                errorHandler.handleError(response)
                chatsHalfAdvisorsFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (e: Exception) {
            chatsHalfAdvisorsFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }

    override suspend fun hideChat(request: HideChatRequest) {
        hideChatFlow.emit(UiStates.Loading)
        try {
            val response = chatsRepo.hideChat(request)
            if (response.status) {
                // Success carries the chat id from the request rather than the server response, so
                // collectors learn which chat was hidden.
                hideChatFlow.emit(UiStates.Success(BaseResponse<Int>().apply { result = request.chatId}))
            } else {
                errorHandler.handleError(response)
                hideChatFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (e: Exception) {
            hideChatFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }
}
