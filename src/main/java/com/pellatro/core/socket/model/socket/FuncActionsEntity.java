/*
 * Holds a funcActions payload whose customData and opponent parts are kept as untyped objects.
 * Each getter first turns a part into bytes through JsonSerializer and then reads those bytes into
 * a JsonNode. Callers can therefore walk the JSON tree without a fixed class for the part.
 */
package com.pellatro.core.socket.model.socket;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.pellatro.core.socket.util.JsonSerializer;

import java.io.Serializable;

public class FuncActionsEntity implements Serializable {

    @JsonProperty("customData")
    private Object customData;

    @JsonProperty("opponent")
    private Object opponent;

    @JsonProperty("type")
    private int type;

    /**
     * Private step, used only by getOpponentAsJson.
     */
    private byte[] getOpponentAsBytes() {
        return JsonSerializer.getObjectAsBytes(opponent);
    }

    public byte[] getData() {
        return JsonSerializer.getObjectAsBytes(customData);
    }

    /**
     * Serializes customData again on every call, so repeated calls repeat the work.
     */
    public JsonNode getDataAsJson() {
        return JsonSerializer.getJsonNode(getData());
    }

    public JsonNode getOpponentAsJson() {
        return JsonSerializer.getJsonNode(getOpponentAsBytes());
    }

    public int getType() {
        return type;
    }
}
