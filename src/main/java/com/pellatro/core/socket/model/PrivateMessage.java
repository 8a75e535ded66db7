/*
 * Holds one message: each getter returns its field as stored and each setter stores its argument
 * unchanged, with no checks, so nulls pass straight through and no field is derived from another.
 */
package com.pellatro.core.socket.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Only id, user_id and message come from JSON. The other fields are local state that Jackson
 * ignores.
 */
public class PrivateMessage implements Serializable {

    /**
     * id is a primitive int, so a message without an id reads as 0, while a missing user_id leaves
     * userId null.
     */
    @JsonProperty("id")
    private int id;
    @JsonProperty("user_id")
    private Long userId;
    @JsonProperty("message")
    private String message;

    /**
     * isSelected and isSystem start false and change only through their setters.
     */
    @JsonIgnore
    private boolean isSelected;

    @JsonIgnore
    private boolean isSystem;

    /**
     * Never filled from JSON. Stays null until set.
     */
    @JsonIgnore
    private Long time;
    /**
     * timeFrom and timeTo are separate Longs; nothing here relates them to time or to each other.
     */
    @JsonIgnore
    private Long timeFrom;
    @JsonIgnore
    private Long timeTo;
    /**
     * timeMap starts null, so getTimeMap returns null until setTimeMap has been called.
     */
    @JsonIgnore
    private HashMap<String, String> timeMap;

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public Long getTime() {
        return time;
    }

    public Long getTimeFrom() {
        return timeFrom;
    }

    /**
     * Returns the stored map itself, so changes made by callers show up here.
     */
    public HashMap<String, String> getTimeMap() {
        return timeMap;
    }

    public Long getTimeTo() {
        return timeTo;
    }

    public Long getUserId() {
        return userId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSystem(boolean system) {
        isSystem = system;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTimeFrom(Long timeFrom) {
        this.timeFrom = timeFrom;
    }

    /**
     * Keeps the caller's map as is, so later edits through either reference are seen by both.
     */
    public void setTimeMap(HashMap<String, String> timeMap) {
        this.timeMap = timeMap;
    }

    public void setTimeTo(Long timeTo) {
        this.timeTo = timeTo;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
