/*
 * Base for chat list rows; ChatHistoryCallback matches rows by this id together with their class.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

/**
 * One row of the chat list. The id identifies the row across list updates, so a row whose
 * content changes keeps its place and is rebound rather than replaced.
 */
abstract class BaseMessageDH {
    abstract val id: Int
}
