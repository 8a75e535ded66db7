/*
 * Carries one chat message's payload in both directions. Jackson fills it from JSON through the
 * no-argument constructor. An outgoing message is built from text, a time string and mid, then
 * completed through setters. Fields marked NON_NULL are left out of the written JSON while unset,
 * whereas message and view are always written, as null if never set.
 */
package com.pellatro.core.socket.model.socket;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pellatro.core.socket.model.BaseProductBox;

import java.io.Serializable;

public class ChatMessageData implements Serializable {

    @JsonProperty("baseProductBox")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private BaseProductBox baseProductBox;

    @JsonProperty("id")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Long id;

    @JsonProperty("message")
    private String message;

    @JsonProperty("mid")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String mid;

    @JsonProperty("profiles_id")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Integer profilesId;

    @JsonProperty("time_utc")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Long timeUtc;

    @JsonProperty("timeNow")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String timeNow;

    @JsonProperty("view")
    private Integer view;

    /**
     * Needed by Jackson to create the object before it fills the fields.
     */
    public ChatMessageData() {

    }

    /**
     * Leaves id, profilesId, timeUtc, view and the product box null. Id, profilesId and view can
     * be set afterwards. TimeUtc and baseProductBox have no setter, so they only arrive through
     * incoming JSON.
     */
    public ChatMessageData(String message, String timeNow, String mid) {
        this.message = message;
        this.timeNow = timeNow;
        this.mid = mid;
    }

    public BaseProductBox getBaseProductBox() {
        return baseProductBox;
    }

    public String getMessage() {
        return message;
    }

    public String getMid() {
        return mid;
    }

    public String getTimeNow() {
        return timeNow;
    }

    public Long getTimeUtc() {
        return timeUtc;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setProfilesId(Integer profilesId) {
        this.profilesId = profilesId;
    }

    public void setTimeNow(String timeNow) {
        this.timeNow = timeNow;
    }

    public void setView(Integer view) {
        this.view = view;
    }
}
