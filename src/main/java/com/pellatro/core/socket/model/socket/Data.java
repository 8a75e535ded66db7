/*
 * Holds the data part of a socket message: chat type, expert and user details, an id, a push flag,
 * a session id and a connection error code. All fields are boxed so they can stay null. When
 * writing, Jackson omits every null field marked NON_NULL, but rconn_error_code carries no such
 * mark and is written as null when unset. The setters let an outgoing payload be built up step by
 * step before it is placed in a message.
 */
package com.pellatro.core.socket.model.socket;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pellatro.core.socket.model.ChatType;

import java.io.Serializable;

public class Data implements Serializable {

    @JsonProperty("chat_type")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private ChatType chatType;

    @JsonProperty("expertData")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private ExpertData expertData;

    @JsonProperty("id")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Long id;

    /**
     * Has a setter but no getter; Jackson still reads and writes it through the annotated field.
     */
    @JsonProperty("is_push")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Boolean isPush;

    /**
     * Sent under the key rconn_error_code. It is written even when null because it lacks NON_NULL.
     */
    @JsonProperty("rconn_error_code")
    private Integer connectionErrorCode;

    @JsonProperty("session_id")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String sessionId;

    @JsonProperty("userData")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private UserData userData;

    public ChatType getChatType() {
        return chatType;
    }

    public Integer getConnectionErrorCode() {
        return connectionErrorCode;
    }

    public ExpertData getExpertData() {
        return expertData;
    }

    public Long getId() {
        return id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setConnectionErrorCode(Integer connectionErrorCode) {
        this.connectionErrorCode = connectionErrorCode;
    }

    public void setExpertData(ExpertData expertData) {
        this.expertData = expertData;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPush(Boolean push) {
        isPush = push;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }
}
