package com.pellatro.util.events;

/**
 * A call ended (a review push arrived for it); the main screen refreshes the balance and chats.
 */
public class CallFinishedEvent {
}
