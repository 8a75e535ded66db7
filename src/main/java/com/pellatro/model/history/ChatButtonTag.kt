package com.pellatro.model.history

/**
 * What a button the socket showed in the chat sends back when tapped: the custom event action and
 * its params (null for none).
 */
data class ChatButtonTag(
    val action: String,
    val params: Map<String, Any?>?
)
