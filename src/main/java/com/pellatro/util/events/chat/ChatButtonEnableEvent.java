package com.pellatro.util.events.chat;

/**
 * The call/chat request ended without a chat: the chat buttons can be pressed again.
 */
public class ChatButtonEnableEvent {
}
