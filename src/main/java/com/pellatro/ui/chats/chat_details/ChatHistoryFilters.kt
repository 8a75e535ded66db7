/*
 * Paging and search settings for a chat history request, defaulting to 50 messages on the first
 * page.
 */
package com.pellatro.ui.chats.chat_details

data class ChatHistoryFilters(
    val perPage: Int = 50,
    var lastMessageId: Int = 0,
    var isFirstPage: Boolean = true,
    val searchByQuery: String? = null
)
