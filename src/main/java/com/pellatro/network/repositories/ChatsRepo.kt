/*
 * Contract for chat history: fetch the history items that match a request, and hide a chat, whose
 * reply carries only an EmptyResponse payload.
 */
package com.pellatro.network.repositories

import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyResponse
import com.pellatro.model.history.HideChatRequest
import com.pellatro.model.history.HistoryItem
import com.pellatro.model.history.HistoryRequest

interface ChatsRepo {

    suspend fun getChats(request: HistoryRequest): BaseResponse<List<HistoryItem>>

    suspend fun hideChat(request: HideChatRequest): BaseResponse<EmptyResponse>
}
