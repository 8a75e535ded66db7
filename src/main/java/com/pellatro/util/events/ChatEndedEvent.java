package com.pellatro.util.events;

/**
 * The user's chat ended; the main screen refreshes what depends on it.
 */
public class ChatEndedEvent {
}
