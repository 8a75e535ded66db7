package com.pellatro.util.events;

/**
 * The user closed the server's message screen.
 */
public class ResponseMessageClosedEvent {
}
