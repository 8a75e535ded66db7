/*
 * Wraps shared static Jackson objects to turn maps into trees, parse bytes into trees and write
 * objects as indented JSON bytes or text. Failures are printed and turned into null, an empty
 * array or an empty string instead of exceptions.
 */
package com.pellatro.core.socket.util;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;
import java.util.Map;

public final class JsonSerializer {

    private static ObjectMapper mapper = new ObjectMapper();
    /**
     * Indented output comes from a writer on its own separate mapper, so settings changed on
     * mapper do not reach it.
     */
    private static ObjectWriter prettyWriter = new ObjectMapper().writer().withDefaultPrettyPrinter();

    private JsonSerializer() {
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public static JsonNode createObjectWithParams(Map<String, Object> params) {
        // A null map gives null rather than an empty object node.
        if (params == null) return null;
        return mapper.valueToTree(params);
    }

    @Nullable
    public static JsonNode getJsonNode(byte[] data) {
        JsonNode node;
        try {
            node = mapper.readTree(data);
            return node;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] getObjectAsBytes(Object param) {
        try {
            return prettyWriter.writeValueAsBytes(param);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

    public static String getObjectAsString(Object param) {
        try {
            return prettyWriter.writeValueAsString(param);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
