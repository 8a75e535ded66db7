/*
 * Maps one user's question record from JSON onto fields through Jackson and returns them through
 * plain getters. The only derived value is the brand. The raw brand string is kept as received and
 * is matched against AppBrand constants each time getBrand is called, so an unrecognized brand
 * name is kept without error rather than failing deserialization.
 */
package com.pellatro.core.socket.model.questions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pellatro.core.socket.model.AppBrand;

import java.io.Serializable;

public class BaseUserQuestion implements Serializable {

    @JsonProperty("available_question")
    private int availableQuestion;

    @JsonProperty("avatar")
    private String avatar;

    @JsonProperty("birthday")
    private int birthday;

    @JsonProperty("birthday_date")
    private String birthdayDate;

    @JsonProperty("birthday_time")
    private String birthdayTime;

    /**
     * Raw brand text as received; getBrand resolves it to an AppBrand on each call.
     */
    @JsonProperty("brand")
    private String brand;

    @JsonProperty("brand_name")
    private String brandName;

    @JsonProperty("chat_id")
    private int chatId;

    @JsonProperty("city")
    private String city;

    @JsonProperty("country")
    private String country;

    @JsonProperty("date_create")
    private int dateCreate;

    @JsonProperty("expire_at")
    private long expireAt;

    @JsonProperty("first_name")
    private String firstName;

    @JsonProperty("id")
    private int id;

    @JsonProperty("last_name")
    private String lastName;

    @JsonProperty("text")
    private String text;

    @JsonProperty("timezone")
    private String timezone;

    @JsonProperty("user_id")
    private long userId;

    public int getAvailableQuestion() {
        return availableQuestion;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBirthday() {
        return birthday;
    }

    public String getBirthdayDate() {
        return birthdayDate;
    }

    public String getBirthdayTime() {
        return birthdayTime;
    }

    /**
     * Walks AppBrand.values() in declaration order and returns the first constant whose getName()
     * equals the stored text exactly, case included. It returns null when the JSON had no brand or
     * no name matches. The field is passed as the argument of equals, so a null field simply fails
     * to match rather than being dereferenced.
     */
    public AppBrand getBrand() {
        for (AppBrand brand : AppBrand.values()) {
            if (brand.getName().equals(this.brand)) {
                return brand;
            }
        }
        return null;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getChatId() {
        return chatId;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public int getDateCreate() {
        return dateCreate;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getText() {
        return text;
    }

    public String getTimezone() {
        return timezone;
    }

    public long getUserId() {
        return userId;
    }
}
