/*
 * Function taking a nullable string that does nothing and returns Unit.
 */
package com.pellatro.ui.chats.chat_details

internal object NullStringHandler : (String?) -> Unit {
    override fun invoke(value: String?) = Unit
}
