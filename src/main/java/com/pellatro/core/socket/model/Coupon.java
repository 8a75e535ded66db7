/*
 * Coupon as sent by the server, with advisor details, discount values, fees, an expiry and an
 * applied status, plus a local flag for coupons loaded from chat history. The getters normalise
 * absent values. A missing advisor id reads as 0, and a missing or zero discount or free-minutes
 * value reads as -1. A missing status reads as NOT_APPLIED, and the expiry is scaled from seconds
 * to milliseconds. The nested Status enum maps integer codes to constants, and isApplied and
 * isExpired derive their answers from these normalised getters.
 */
package com.pellatro.core.socket.model;

import android.text.TextUtils;
import android.util.SparseArray;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public class Coupon implements Serializable {

    /**
     * Set only through setFromChatHistory and never read from or written to JSON.
     */
    @JsonIgnore
    private boolean isFromChatHistory;

    @JsonProperty("advisor_id")
    private Long advisorId;
    @JsonProperty("advisor_avatar")
    private String advisorAvatar;
    @JsonProperty("advisor_name")
    private String advisorName;
    @JsonProperty("advisor_status")
    private Integer advisorStatus;
    @JsonProperty("advisor_rating")
    private Float advisorRating;

    @JsonProperty("category_id")
    private Integer categoryId;

    @JsonProperty("id")
    private int id;
    @JsonProperty("code")
    private String code;
    @JsonProperty("name")
    private String name;
    @JsonProperty("type")
    private Float type;
    @JsonProperty("image")
    private String image;
    @JsonProperty("coupon_image")
    private String couponImage;
    @JsonProperty("description")
    private String description;
    @JsonProperty("discount_amount")
    private Integer discountAmount;
    @JsonProperty("discount_percent")
    private Integer discountPercent;
    @JsonProperty("free_minutes")
    private Integer freeMinutes;
    @JsonProperty("have_chat")
    private Integer haveChat;
    @JsonProperty("have_call")
    private Integer haveCall;
    @JsonProperty("call_fee_discount")
    private Float callFeeDiscount;
    @JsonProperty("chat_fee_discount")
    private Float chatFeeDiscount;
    /**
     * Primitive long in seconds; 0, which is also its value when the JSON lacks it, means no
     * expiry to isExpired.
     */
    @JsonProperty("date_expire")
    private long dateExpire;
    /**
     * Null when the JSON has no status, in which case getStatus substitutes NOT_APPLIED.
     */
    @JsonProperty("status")
    private Status status;
    @JsonProperty("text")
    private String text;
    @JsonProperty("bottom_text")
    private String bottomText;
    @JsonProperty("from_advisor")
    private int fromAdvisor;

    /**
     * The field names are snake case, but the getters and setters use camel case (getAmountUser
     * and so on).
     */
    @JsonProperty("amount_user")
    private Integer amount_user;
    @JsonProperty("percent_user")
    private Integer percent_user;
    @JsonProperty("amount_over")
    private Integer amount_over;
    @JsonProperty("call_fee")
    private Float feeCall;
    @JsonProperty("chat_fee")
    private Float feeChat;
    /**
     * 1 when the coupon must be applied before a chat or call with its advisor can start.
     */
    @JsonProperty("locking_policy")
    private Integer lockingPolicy;

    public Coupon() {
        super();
    }

    public String getAdvisorAvatar() {
        return advisorAvatar;
    }

    public Long getAdvisorId() {
        // A missing advisor id reads as 0 rather than null, so callers can unbox the result
        // without a check.
        if (advisorId == null) {
            return (long) 0;
        } else {
            return advisorId;
        }
    }

    public String getAdvisorName() {
        return advisorName;
    }

    public Float getAdvisorRating() {
        return advisorRating;
    }

    public Integer getAdvisorStatus() {
        return advisorStatus;
    }

    public Integer getAmountOver() {
        return amount_over;
    }

    /**
     * 0 (no locking) when the server sent none, as callers compare it with 1.
     */
    public int getLockingPolicy() {
        return lockingPolicy == null ? 0 : lockingPolicy;
    }

    public void setLockingPolicy(Integer lockingPolicy) {
        this.lockingPolicy = lockingPolicy;
    }

    public Integer getAmountUser() {
        return amount_user;
    }

    public String getBottomText() {
        return bottomText;
    }

    public Float getCallFeeDiscount() {
        // Treats 0 the same as absent and returns -1 as a no-discount marker: null or 0 give -1,
        // while 12.5 gives 12.5. getCallFeeDiscountValue returns the raw, possibly null value.
        return (callFeeDiscount == null || callFeeDiscount == 0) ? -1 : callFeeDiscount;
    }

    public Float getCallFeeDiscountValue() {
        return callFeeDiscount;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Float getChatFeeDiscount() {
        // Same -1 rule as the call-fee discount; getChatFeeDiscountValue returns the raw value.
        return (chatFeeDiscount == null || chatFeeDiscount == 0) ? -1 : chatFeeDiscount;
    }

    public Float getChatFeeDiscountValue() {
        return chatFeeDiscount;
    }

    public String getCode() {
        return code;
    }

    public String getCouponImage() {
        return couponImage;
    }

    public long getDateExpire() {
        // Converts the stored seconds to milliseconds, so 90 becomes 90000. setDateExpire takes
        // unscaled seconds, so passing this result back would scale it twice.
        return dateExpire * 1000;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDiscountAmount() {
        // Returns -1 for null or 0 and the amount otherwise; the int result is boxed, so it is
        // never null.
        return (discountAmount == null || discountAmount == 0) ? -1 : discountAmount;
    }

    public Integer getDiscountPercent() {
        return (discountPercent == null || discountPercent == 0) ? -1 : discountPercent;
    }

    public Float getFeeCall() {
        return feeCall;
    }

    public Float getFeeChat() {
        return feeChat;
    }

    public Integer getFreeMinutes() {
        // Follows the same rule as the discounts: null or 0 free minutes give -1.
        return (freeMinutes == null || freeMinutes == 0) ? -1 : freeMinutes;
    }

    public int getFromAdvisor() {
        return fromAdvisor;
    }

    public Integer getHaveCall() {
        return haveCall;
    }

    public Integer getHaveChat() {
        return haveChat;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        // Prefers couponImage when it is non-null and non-empty, otherwise falls back to image;
        // getCouponImage returns couponImage alone.
        if (!TextUtils.isEmpty(couponImage)) {
            return couponImage;
        }

        return image;
    }

    public String getName() {
        return name;
    }

    public Integer getPercentUser() {
        return percent_user;
    }

    public Status getStatus() {
        // An absent status is treated as not applied.
        return (status == null) ? Status.NOT_APPLIED : status;
    }

    public String getText() {
        return text;
    }

    public Float getType() {
        return type;
    }

    public boolean isApplied() {
        // True for APPLIED_NEXT_SESSION and APPLIED_USED, false when the status is NOT_APPLIED or
        // absent.
        return getStatus() != Status.NOT_APPLIED;
    }

    public boolean isExpired() {
        // An expiry of 0 never expires. Otherwise the coupon counts as expired once the expiry in
        // milliseconds is strictly before now, so an expiry equal to the current millisecond is
        // still valid.
        long currentDate = System.currentTimeMillis();
        return getDateExpire() != 0 && ((getDateExpire() - currentDate) < 0);
    }

    public boolean isFromChatHistory() {
        return isFromChatHistory;
    }

    public void setAdvisorAvatar(String advisorAvatar) {
        this.advisorAvatar = advisorAvatar;
    }

    public void setAdvisorId(Long advisorId) {
        this.advisorId = advisorId;
    }

    public void setAdvisorName(String advisorName) {
        this.advisorName = advisorName;
    }

    public void setAdvisorRating(Float advisorRating) {
        this.advisorRating = advisorRating;
    }

    public void setAmountOver(final Integer amount_over) {
        this.amount_over = amount_over;
    }

    public void setAmountUser(final Integer amount_user) {
        this.amount_user = amount_user;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public void setCallFeeDiscount(Float callFeeDiscount) {
        this.callFeeDiscount = callFeeDiscount;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setChatFeeDiscount(Float chatFeeDiscount) {
        this.chatFeeDiscount = chatFeeDiscount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDateExpire(long dateExpire) {
        this.dateExpire = dateExpire;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountAmount(Integer discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountPercent(Integer discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setFeeCall(Float feeCall) {
        this.feeCall = feeCall;
    }

    public void setFeeChat(Float feeChat) {
        this.feeChat = feeChat;
    }

    public void setFreeMinutes(Integer freeMinutes) {
        this.freeMinutes = freeMinutes;
    }

    public void setFromAdvisor(int fromAdvisor) {
        this.fromAdvisor = fromAdvisor;
    }

    public void setFromChatHistory(boolean isFromChatHistory) {
        this.isFromChatHistory = isFromChatHistory;
    }

    public void setHaveCall(Integer haveCall) {
        this.haveCall = haveCall;
    }

    public void setHaveChat(Integer haveChat) {
        this.haveChat = haveChat;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercentUser(final Integer percent_user) {
        this.percent_user = percent_user;
    }

    public void setStatus(int status) {
        // Unknown codes fall back to NOT_APPLIED: setStatus(5) stores NOT_APPLIED, and
        // setStatus(2) stores APPLIED_USED.
        this.status = Status.getByValue(status);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(Float type) {
        this.type = type;
    }

    /**
     * Integer status codes with lookup by code; the code also serves as the JSON value and as the
     * toString text.
     */
    public enum Status {

        NOT_APPLIED(0), APPLIED_NEXT_SESSION(1), APPLIED_USED(2);

        /**
         * Filled once in the static block from values(), keyed by code, so a lookup does not scan
         * the constants.
         */
        private static final SparseArray<Status> map = new SparseArray<>();

        static {
            for (Status s : values()) {
                map.put(s.status, s);
            }
        }

        int status;

        Status(int status) {
            this.status = status;
        }

        public static Status getByValue(int i) {
            // Any code not in the map, such as -1 or 3, gives NOT_APPLIED instead of null.
            return (map.get(i) != null) ? map.get(i) : NOT_APPLIED;
        }

        public int getStatus() {
            return status;
        }

        @Override
        public String toString() {
            // Returns the code as text, so APPLIED_NEXT_SESSION gives "1" rather than the constant
            // name.
            return String.valueOf(status);
        }

        @JsonValue
        public int value() {
            // JsonValue makes Jackson write the integer code in place of the constant name.
            return status;
        }
    }

}
