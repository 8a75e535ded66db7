/*
 * Carries the id of the message to resend as a final String field.
 */
package com.pellatro.util.events.chat;

/**
 * The user asked to send the message with this id again.
 */
public class ChatMessageRetryClickEvent {
    public final String messageId;

    public ChatMessageRetryClickEvent(String messageId) {
        this.messageId = messageId;
    }
}
