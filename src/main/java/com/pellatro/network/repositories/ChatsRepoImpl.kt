/*
 * Implements ChatsRepo by passing each request unchanged to RestService. The service's entities
 * call serves the history, and its entitiesHideChat call hides a chat.
 */
package com.pellatro.network.repositories

import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyResponse
import com.pellatro.model.history.HideChatRequest
import com.pellatro.model.history.HistoryItem
import com.pellatro.model.history.HistoryRequest
import com.pellatro.network.retrofit.RestService
import javax.inject.Inject

class ChatsRepoImpl @Inject constructor(
    private val service: RestService
) : ChatsRepo {

    override suspend fun getChats(request: HistoryRequest): BaseResponse<List<HistoryItem>> {
        return service.entities(request)
    }

    /**
     * The wrapper is returned as is, so callers must check it to learn whether the hide succeeded.
     */
    override suspend fun hideChat(request: HideChatRequest): BaseResponse<EmptyResponse> {
        return service.entitiesHideChat(request)
    }
}
