/*
 * Holds one chat message, either decoded from JSON or built locally before sending. The local
 * constructor fills in what the device knows. setId and setIsRead update a message after it
 * exists, and every other field stays as created.
 */
package com.pellatro.core.socket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A chat message as the chat screen receives it, one at a time or as a history list. mid is the
 * client-side message id that delivery and resend refer to. Boxed types keep absent values null.
 */
public class HistoryMessage implements Serializable {

    /**
     * All fields are boxed, so unboxing one that the JSON left out throws NullPointerException.
     * For example, getMe() == 1 throws when me is absent, so use equals or check for null first.
     */
    @JsonProperty("id")
    private Integer id;
    @JsonProperty("mid")
    private String mid;
    @JsonProperty("chat_id")
    private Integer chatId;
    @JsonProperty("type")
    private Integer type;
    @JsonProperty("message")
    private String message;
    @JsonProperty("me")
    private Integer me;
    @JsonProperty("utc")
    private Long utc;
    @JsonProperty("is_read")
    private Integer isRead;
    @JsonProperty("audio_path")
    private String audioPath;
    @JsonProperty("audio_length")
    private Integer audioLength;

    /**
     * Jackson needs this constructor: it builds the object empty and then fills the annotated
     * fields.
     */
    public HistoryMessage() {
    }

    /**
     * A message written on this device: no server id yet, sent by the viewer (me = 1), unread.
     */
    public HistoryMessage(String mid, Integer chatId, Integer type, String message, Long utc) {
        // id, audioPath and audioLength stay null here, so a message built this way has no server
        // id and no recording.
        this.mid = mid;
        this.chatId = chatId;
        this.type = type;
        this.message = message;
        this.me = 1;
        this.utc = utc;
        this.isRead = 0;
    }

    /**
     * The server's id of the message; null until the server has created it.
     */
    public Integer getId() {
        return id;
    }

    /**
     * Only id changes here and mid keeps its value, so the message can be found by either id
     * afterwards.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 1 on the viewer's own messages.
     */
    public Integer getMe() {
        return me;
    }

    /**
     * When the message was written, in seconds.
     */
    public Long getUtc() {
        return utc;
    }

    /**
     * 1 once the receiving side has read the message.
     */
    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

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
     * The address of a voice message's recording; null on other messages.
     */
    public String getAudioPath() {
        return audioPath;
    }

    /**
     * A voice message's length in seconds; null on other messages.
     */
    public Integer getAudioLength() {
        return audioLength;
    }

    /**
     * The raw message type code, as the server sends it; null when absent.
     */
    public Integer getType() {
        return type;
    }
}
