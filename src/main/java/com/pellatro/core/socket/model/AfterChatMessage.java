/*
 * Jackson-mapped model holding an id, a message, and lists of Money and Minute entries. It also
 * keeps in-memory state that is set after parsing: an updated message and a current coupon.
 * getCoupons merges the two lists into one Object list, and the has-checks guard against absent
 * lists.
 */
package com.pellatro.core.socket.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AfterChatMessage implements Serializable {
    public static final String PLACEHOLDER = "[x]";

    /**
     * Not read from or written to JSON; it exists only in memory alongside the parsed fields.
     */
    @JsonIgnore
    private String updatedMessage;
    @JsonIgnore
    private Object currentCoupon;
    /**
     * Has no annotation, but the public getter and setter let Jackson map it under the name
     * "error".
     */
    private String error;

    @JsonProperty("id")
    private int id;
    @JsonProperty("message")
    private String message;
    @JsonProperty("money")
    private List<Money> money;
    @JsonProperty("minutes")
    private List<Minute> minutes;

    public AfterChatMessage() {
    }

    /**
     * Builds a new list on each call, minutes first and then money. For example, two minutes and
     * one money give three entries in that order. Null or empty lists add nothing, so the result
     * is never null.
     */
    public List<Object> getCoupons() {
        final List<Object> coupons = new ArrayList<>();
        if (hasMinutes()) {
            coupons.addAll(minutes);
        }
        if (hasMoney()) {
            coupons.addAll(money);
        }
        return coupons;
    }

    public Object getCurrentCoupon() {
        return currentCoupon;
    }

    public String getError() {
        return error;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public List<Minute> getMinutes() {
        return minutes;
    }

    public List<Money> getMoney() {
        return money;
    }

    public String getUpdatedMessage() {
        return updatedMessage;
    }

    public boolean hasMinutes() {
        // False for both a null list and an empty one.
        return minutes != null && minutes.size() != 0;
    }

    public boolean hasMoney() {
        return money != null && money.size() != 0;
    }

    public void setCurrentCoupon(Object currentCoupon) {
        this.currentCoupon = currentCoupon;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setUpdatedMessage(String updatedMessage) {
        this.updatedMessage = updatedMessage;
    }

}
