/*
 * Receives a MessageRender to draw with the implementer's own Context.
 */
package com.pellatro.ui.base.message

interface MessageCallback {
    fun renderMessage(messageRender: MessageRender)
}
