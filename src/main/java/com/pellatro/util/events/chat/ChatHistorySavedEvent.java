/*
 * Carries the stored message copies as a final field; the list reference is kept as passed in.
 */
package com.pellatro.util.events.chat;

import com.pellatro.model.history.HistoryMessage;

import java.util.List;

/**
 * The chat history was stored; carries detached copies of the stored messages.
 */
public class ChatHistorySavedEvent {
    public final List<HistoryMessage> messages;

    public ChatHistorySavedEvent(List<HistoryMessage> messages) {
        this.messages = messages;
    }
}
