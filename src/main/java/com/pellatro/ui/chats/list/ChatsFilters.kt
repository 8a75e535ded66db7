/*
 * Carries paging and optional search settings for a chat list; only offset and the first-page flag
 * can change after construction.
 */
package com.pellatro.ui.chats.list

data class ChatsFilters(
    val perPage: Int = 10,
    var offset: Int = 0,
    var isFirstPage: Boolean = true,
    val searchByQuery: String? = null
) {
    override fun toString(): String {
        return "ChatsFilters(perPage=$perPage, offset=$offset, isFirstPage=$isFirstPage, searchByQuery=$searchByQuery)"
    }
}
