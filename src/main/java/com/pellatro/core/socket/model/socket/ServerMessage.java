/*
 * Holds one message received from the server: an action under the key "a", a status, a type and a
 * data payload of any shape. The payload stays an untyped object. getDataAsJson turns it into
 * bytes and then into a JsonNode for callers to read.
 */
package com.pellatro.core.socket.model.socket;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.pellatro.core.socket.util.JsonSerializer;

import java.io.Serializable;

public class ServerMessage implements Serializable {

    @JsonProperty("a")
    private SocketAction action;

    @JsonProperty("data")
    private Object data;

    @JsonProperty("status")
    private String status;

    @JsonProperty("type")
    private Integer type;

    public SocketAction getAction() {
        return action;
    }

    public byte[] getData() {
        return JsonSerializer.getObjectAsBytes(this.data);
    }

    public JsonNode getDataAsJson() {
        return JsonSerializer.getJsonNode(getData());
    }

    public String getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }
}
