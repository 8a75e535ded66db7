/*
 * Gson fills each field straight from its JSON key. Apart from setResult there are getters only,
 * so callers read an answer but do not change it. A caller checks getStatus() first, then reads
 * getResult() or the error pair, and only the side fields its endpoint sends.
 */
package com.pellatro.model;

import com.google.gson.annotations.SerializedName;
import com.pellatro.core.socket.model.Coupon;
import com.pellatro.model.auth.MandatorySignUpErrorResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The envelope of almost every REST answer: status says whether the call worked, result carries
 * the payload of type T, and a failed call carries errorCode (0 when there is none) with errorMsg.
 * Some endpoints put more next to result: message/title/button text for a message screen, the new
 * balance, the total count of a paged list, an applied coupon, the popup that asks for mandatory
 * sign-up (error code 24), hidden chat ids, the advisor's locales and whether they have coupons.
 * Answers decoded without the envelope (such as SettingsResponse) extend it instead, so their
 * status and error fields sit at the top level too. Absent keys leave null, 0 or false.
 */
public class BaseResponse<T> {

    /**
     * This is a primitive, so an answer without the key reads as failed.
     */
    @SerializedName("status")
    private boolean status;
    /**
     * This is null when the key is absent, so a true status does not by itself promise a result.
     */
    @SerializedName("result")
    private T result;
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    @SerializedName("button")
    private String button;
    /**
     * This is 0 when absent, so a missing key cannot be told apart from an empty balance.
     */
    @SerializedName("balance")
    private float balance;
    @SerializedName("count")
    private int count;
    @SerializedName("coupon")
    private Coupon coupon;
    @SerializedName("popup")
    private MandatorySignUpErrorResponse popup;
    /**
     * This is a primitive array with no default, unlike locales, so it stays null when the key is
     * absent.
     */
    @SerializedName("hidden_chats")
    private int[] hiddenChats;
    /**
     * The initializer supplies the empty default; an answer that sends the key replaces the whole
     * list.
     */
    @SerializedName("locales")
    private List<String> locales = new ArrayList<>();
    @SerializedName("has_coupons")
    private boolean hasCoupons;

    public boolean getStatus() {
        return status;
    }

    public T getResult() {
        return result;
    }

    /**
     * Lets code build an answer of its own, for example to hand on a local result.
     */
    public void setResult(T result) {
        // Only the result can be set. The status and error fields keep their defaults, so a built
        // answer reports status false.
        this.result = result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Text of the button the message screen shows under getMessage(); null for the plain screen.
     */
    public String getButton() {
        return button;
    }

    public float getBalance() {
        return balance;
    }

    /**
     * The total number of items, of which a paged result holds one page.
     */
    public int getCount() {
        return count;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public MandatorySignUpErrorResponse getPopup() {
        return popup;
    }

    /**
     * Ids of the chats the user hid; null when the answer has none.
     */
    public int[] getHiddenChats() {
        return hiddenChats;
    }

    /**
     * Codes of the languages an advisor speaks, sent with the advisor's profile; empty when the
     * answer has none.
     */
    public List<String> getLocales() {
        return locales;
    }

    public boolean isHasCoupons() {
        return hasCoupons;
    }
}
