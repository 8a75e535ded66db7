/*
 * Every field is an object type, so each is null when its key is absent, and callers must test for
 * null before use.
 */
package com.pellatro.model;

import com.google.gson.annotations.SerializedName;
import com.pellatro.core.socket.model.Coupon;
import com.pellatro.core.socket.model.socket.Data;

/**
 * The answer to a chat or call start. A popup means the start needs something first (its name,
 * such as "enter_phone_number" or "add_new_card", says what); callback true means the advisor
 * will call back; otherwise data describes the chat (its session id when one is already running,
 * and the advisor). coupon is the coupon applied to it, if any.
 */
public class CallExpertResponse {

    @SerializedName("popup")
    private Popup popup;
    /**
     * This is a Boolean, not a boolean, and is null when the key is missing. Compare it with
     * Boolean.TRUE.equals rather than unboxing it, which would throw.
     */
    @SerializedName("callback")
    private Boolean callback;
    @SerializedName("coupon")
    private Coupon coupon;
    @SerializedName("data")
    private Data data;

    public Popup getPopup() {
        return popup;
    }

    public Boolean getCallback() {
        return callback;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public Data getData() {
        return data;
    }

    /**
     * It is static nested so Gson can build it without an outer instance; the popup's name is its
     * only field.
     */
    public static class Popup {

        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }
    }
}
