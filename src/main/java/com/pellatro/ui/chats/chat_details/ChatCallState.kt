/*
 * Holds one process-wide mutable flag, ongoing, which starts false.
 */
package com.pellatro.ui.chats.chat_details

object ChatCallState {
    var ongoing: Boolean = false
}
