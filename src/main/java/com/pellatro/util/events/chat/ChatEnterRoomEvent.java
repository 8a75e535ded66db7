/*
 * Carries the intent describing the chat to open, together with a message, both as final fields
 * set once.
 */
package com.pellatro.util.events.chat;

import android.content.Intent;

/**
 * Opens the chat described by intent while the chat screen is already open.
 */
public class ChatEnterRoomEvent {
    public final Intent intent;
    public final String message;

    public ChatEnterRoomEvent(Intent intent, String message) {
        this.intent = intent;
        this.message = message;
    }
}
