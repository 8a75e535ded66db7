/*
 * Holds one after-chat offer read from socket JSON. Jackson fills the annotated private fields
 * directly because there are no setters, so an instance does not change afterwards.
 */
package com.pellatro.core.socket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One offer of an after-chat message: its id and the amount it grants (minutes for Minute,
 * money for Money). The amount is what replaces AfterChatMessage.PLACEHOLDER in the text.
 */
public class BaseItem implements Serializable {

    @JsonProperty("id")
    private int id;
    @JsonProperty("value")
    private int value;

    public int getId() {
        return id;
    }

    public int getValue() {
        return value;
    }
}
