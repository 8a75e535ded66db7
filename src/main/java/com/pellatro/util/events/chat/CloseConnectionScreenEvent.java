package com.pellatro.util.events.chat;

/**
 * The connecting screen closed without a chat; the chat returns to idle.
 */
public class CloseConnectionScreenEvent {
}
