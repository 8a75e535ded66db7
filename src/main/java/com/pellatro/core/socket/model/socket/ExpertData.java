/*
 * Holds expert details filled by Jackson from JSON: avatar, fee, id, name and profile id. Every
 * field is boxed, so a key absent from the JSON makes its getter return null, and there are no
 * setters.
 */
package com.pellatro.core.socket.model.socket;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ExpertData implements Serializable {

    @JsonProperty("avatar")
    private String avatar;

    @JsonProperty("fee")
    private Float fee;

    @JsonProperty("id")
    private Long id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("profiles_id")
    private Integer profilesId;

    public String getAvatar() {
        return avatar;
    }

    public Float getFee() {
        return fee;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getProfilesId() {
        return profilesId;
    }
}
