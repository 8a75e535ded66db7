/*
 * Filled through its setters and then serialized by Gson. Fields never set keep their defaults: 0
 * for expertId and null for the rest. Through DeeplinkDataRequest the request also carries any
 * coupon data a deep link brought.
 */
package com.pellatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Starts a chat or call with an advisor. chatType is a ChatType text; a call to a phone takes the
 * number with its calling code and a captcha token. couponId is left out when no coupon is
 * used.
 */
public class CallExpertRequest extends DeeplinkDataRequest {

    @SerializedName("expert_id")
    private long expertId;
    @SerializedName("chat_type")
    private String chatType;
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("phone_code")
    private String phoneCode;
    /**
     * This is boxed so it can be null; an int would always be sent, as 0 when no coupon is used.
     */
    @SerializedName("coupon_id")
    private Integer couponId;
    @SerializedName("captcha_token")
    private String captchaToken;

    public void setExpertId(long expertId) {
        this.expertId = expertId;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public void setCaptchaToken(String captchaToken) {
        this.captchaToken = captchaToken;
    }
}
