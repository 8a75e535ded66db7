/*
 * Declares chat history loading, suggested advisors and chat hiding. The suspend functions return
 * nothing, so their results reach callers only through the shared flows, each wrapping the
 * server's BaseResponse in UiStates.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.core.socket.model.Expert
import com.pellatro.model.BaseResponse
import com.pellatro.model.Secret
import com.pellatro.model.history.HideChatRequest
import com.pellatro.model.history.HistoryItem
import com.pellatro.model.history.HistoryRequest
import kotlinx.coroutines.flow.SharedFlow

interface ChatsUseCase {
    val chatsFlow: SharedFlow<UiStates<BaseResponse<List<HistoryItem>>>>
    val chatsHalfAdvisorsFlow: SharedFlow<UiStates<BaseResponse<List<Expert>>>>
    val hideChatFlow: SharedFlow<UiStates<BaseResponse<Int>>>

    suspend fun getChats(request: HistoryRequest)
    suspend fun getSuggestedAdvisors(secret: Secret)
    suspend fun hideChat(request: HideChatRequest)
}
