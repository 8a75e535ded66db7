/*
 * The count is fixed at construction, so every change needs a new event.
 */
package com.pellatro.util.events.chat;

/**
 * How many chats have unread messages. Posted sticky for the tab badge.
 */
public class ChatUnreadCountEvent {
    public final int count;

    public ChatUnreadCountEvent(int count) {
        this.count = count;
    }
}
