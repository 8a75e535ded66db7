/*
 * Builds an outgoing socket message with the action text under "a", a type under "t", an optional
 * app brand and a data payload. The action is stored as a plain string. Callers can pass either a
 * SocketAction, converted through text(), or a raw string that the enum does not list. App, type
 * and data are omitted from the JSON while null, but the action is always written.
 */
package com.pellatro.core.socket.model.socket;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pellatro.core.socket.model.AppBrand;

import java.io.Serializable;

public class SocketMessage implements Serializable {

    @JsonProperty("app")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String app;

    @JsonProperty("a")
    private String action;

    @JsonProperty("t")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private SocketType type;

    @JsonProperty("data")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Object data;

    /**
     * Throws NullPointerException when action is null, because text() is called on it.
     */
    public SocketMessage(SocketAction action, SocketType type, Object data) {
        this.action = action.text();
        this.type = type;
        this.data = data;
    }

    public SocketMessage(String action, SocketType type, Object data) {
        this.action = action;
        this.type = type;
        this.data = data;
    }

    /**
     * Also throws NullPointerException on null, for the same reason as the constructor.
     */
    public void setAction(SocketAction action) {
        this.action = action.text();
    }

    /**
     * Stores the brand's name string. The app key stays out of the JSON until this is called.
     */
    public void setApp(AppBrand brand) {
        this.app = brand.getName();
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setType(SocketType type) {
        this.type = type;
    }
}
