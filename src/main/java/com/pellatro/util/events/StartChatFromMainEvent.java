/*
 * Immutable holder for the start request: type chooses chat or call, id names the advisor, and
 * mapParams keeps the map reference as passed in, without a copy.
 */
package com.pellatro.util.events;

import java.util.HashMap;

/**
 * Asks the advisor list to start a chat (type "intent_start_chat") or a call with advisor id, carrying the deep link's coupon parameters.
 */
public class StartChatFromMainEvent {
    public final String type;
    public final long id;
    public final HashMap<String, Object> mapParams;

    public StartChatFromMainEvent(String type, long id, HashMap<String, Object> mapParams) {
        this.type = type;
        this.id = id;
        this.mapParams = mapParams;
    }
}
