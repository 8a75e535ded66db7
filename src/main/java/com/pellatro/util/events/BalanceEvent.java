/*
 * Immutable payload fixed in the constructor; receivers branch on message and look the advisor up
 * by id.
 */
package com.pellatro.util.events;

/**
 * Asks the advisor list to start a chat (message "intent_start_chat") or a call (any other message) with the advisor id, after a top-up.
 */
public class BalanceEvent {
    public final String message;
    public final long id;

    public BalanceEvent(String message, long id) {
        this.message = message;
        this.id = id;
    }
}
