/*
 * Carries the ChatType of the missed chat or call, which decides what kind of session starts next.
 */
package com.pellatro.util.events.chat;

import com.pellatro.core.socket.model.ChatType;

/**
 * The user tapped a missed chat or call to start a new one of that type.
 */
public class ChatMissedClickEvent {
    public final ChatType chatType;

    public ChatMissedClickEvent(ChatType chatType) {
        this.chatType = chatType;
    }
}
