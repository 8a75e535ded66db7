/*
 * Holds a user's fields for JSON exchange, with snake_case keys set by annotations; the four
 * NON_NULL fields are left out of output when null, while id and avatar are always written.
 */
package com.pellatro.core.socket.model.socket;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class UserData implements Serializable {
    @JsonProperty("id")
    private Long id;
    @JsonProperty("name")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String name;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("profiles_id")
    private Integer profilesId;
    @JsonProperty("avatar")
    private String avatar;
    @JsonProperty("card_id")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Long cardId;
    @JsonProperty("charge_time")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private Integer chargeTime;

    /**
     * No-argument constructor lets Jackson create the object before filling the annotated fields.
     */
    public UserData() {
    }

    public String getAvatar() {
        return avatar;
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

    public void setName(final String name) {
        this.name = name;
    }

    public void setProfilesId(final Integer profilesId) {
        this.profilesId = profilesId;
    }

    /**
     * Sets every field at once, including the two that have no setters.
     */
    public UserData(Long id, String name, Integer profilesId, String avatar, Long cardId, Integer chargeTime) {
        this.id = id;
        this.name = name;
        this.profilesId = profilesId;
        this.avatar = avatar;
        this.cardId = cardId;
        this.chargeTime = chargeTime;
    }
}
