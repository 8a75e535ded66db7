package com.pellatro.core.socket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A chat message as the chat screen receives it, one at a time or as a history list. mid is the
 * client-side message id that delivery and resend refer to. Boxed types keep absent values null.
 */
public class HistoryMessage implements Serializable {

    @JsonProperty("mid")
    private String mid;
    @JsonProperty("chat_id")
    private Integer chatId;
    @JsonProperty("type")
    private Integer type;
    @JsonProperty("message")
    private String message;

    public Integer getChatId() {
        return chatId;
    }

    public String getMessage() {
        return message;
    }

    public String getMid() {
        return mid;
    }

    /**
     * The raw message type code, as the server sends it; null when absent.
     */
    public Integer getType() {
        return type;
    }
}
