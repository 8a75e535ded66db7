/*
 * Holds a video's preview and URL as read from JSON; with no setters, only Jackson fills the
 * fields.
 */
package com.pellatro.core.socket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Video implements Serializable {

    @JsonProperty("preview")
    private String preview;
    @JsonProperty("url")
    private String url;

    public String getPreview() {
        return preview;
    }

    public String getUrl() {
        return url;
    }
}
