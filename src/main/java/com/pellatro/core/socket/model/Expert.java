/*
 * Holds an expert's profile as Jackson binds it from JSON, with each field mapped to a snake_case
 * key through @JsonProperty. Getters smooth over absent values: fees read as 0, discounts read as
 * -1 when null or zero, status reads as OFFLINE, and the have-flags become booleans only when
 * exactly 1. The nested Builder fills part of a new instance through the setters. Two @JsonIgnore
 * fields hold in-memory state that JSON never carries.
 */
package com.pellatro.core.socket.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class Expert implements Serializable {

    /**
     * Status codes that getStatus() returns; a missing status is reported as OFFLINE.
     */
    public static final int AVAILABLE = 1;
    public static final int BUSY = 2;
    public static final int OFFLINE = 3;

    /**
     * Marker with source retention only, so it is gone after compilation and checks nothing at
     * runtime; status values are not limited to the three constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExpertStatus {
    }

    @JsonProperty("id")
    private Long id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("specializing")
    private String specializing;
    @JsonProperty("status")
    private Integer status;
    @JsonProperty("average_rating")
    private Float rating;
    @JsonProperty("chat_fee")
    private Float feeChat;
    @JsonProperty("call_fee")
    private Float feeCall;
    @JsonProperty("mail_fee")
    private Float feeMail;
    @JsonProperty("avatar")
    private String avatarUrl;
    @JsonProperty("approval_avatar")
    private String avatarApprovalUrl;
    /**
     * Like phone, video, approvalStatus and registeredAt, this field has no setter, so only
     * Jackson fills it, by writing the annotated private field during deserialization.
     */
    @JsonProperty("locale")
    private String locale;
    @JsonProperty("description")
    private String description;
    @JsonProperty("email")
    private String email;
    @JsonProperty("phone")
    private String phone;
    @JsonProperty("have_chat")
    private Integer haveChat;
    @JsonProperty("have_call")
    private Integer haveCall;
    @JsonProperty("discount_percent")
    private Integer discountPercent;
    @JsonProperty("discount_amount")
    private Integer discountAmount;
    @JsonProperty("chat_count")
    private Integer chatCount;
    @JsonProperty("call_count")
    private Integer callCount;
    @JsonProperty("categories")
    private List<Category> categories;
    @JsonProperty("video")
    private Video video;

    @JsonProperty("chat_fee_discount")
    private Float chatFeeDiscount;
    @JsonProperty("call_fee_discount")
    private Float callFeeDiscount;
    @JsonProperty("random_call")
    private Boolean randomCall;
    @JsonProperty("about_description")
    private String aboutDescription;
    @JsonProperty("short_description")
    private String shortDescription;
    @JsonProperty("experience_description")
    private String experienceDescription;
    @JsonProperty("other_description")
    private String otherDescription;
    @JsonProperty("is_favorite")
    private Integer isFavorite;
    @JsonProperty("notifications")
    private Integer notificationType;
    @JsonProperty("approval_status")
    private Integer approvalStatus;
    /**
     * Primitive, so a missing key leaves 0 and isServicesEnabled() reads false; only the value 1
     * enables it.
     */
    @JsonProperty("inchatservice")
    private int isServicesEnabled;
    /**
     * Primitive, so an absent count reads as 0 rather than null.
     */
    @JsonProperty("reviews_count")
    private int reviewsCount;
    @JsonProperty("have_private")
    private Integer havePrivate;
    @JsonProperty("sessions_count")
    private Integer sessionsCount;
    /**
     * Registration time in Unix seconds; 0 when absent.
     */
    @JsonProperty("registered_at")
    private long registeredAt;

    /**
     * Excluded from JSON in both directions, so an instance freshly read from JSON always starts
     * at false.
     */
    @JsonIgnore
    private boolean isClicked;
    /**
     * Also excluded from JSON; it holds -1 until setType assigns another value.
     */
    @JsonIgnore
    private int type = -1;


    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects part of the profile and copies it into a new Expert in build(). Each with-method
     * returns the same builder, so calls can be chained in any order.
     */
    public static class Builder {
        /**
         * Primitive, so an id that was never set reaches the Expert as 0 rather than null.
         */
        private long id;

        private String name;

        private String avatar;

        /**
         * Primitive as well: without withAverageRating the rating becomes 0f, while unset fee and
         * discount values stay null.
         */
        private float averageRating;

        private Integer discountPercent;

        private Float chatFeeDiscount;

        private Float callFeeDiscount;

        private Float feeChat;

        private Float feeCall;

        private Integer haveChat;

        private Integer haveCall;

        private Integer status;

        private Integer havePrivate;

        public Builder withId(long id) {
            this.id = id;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder withAverageRating(float averageRating) {
            this.averageRating = averageRating;
            return this;
        }

        public Builder withDiscountPercent(Integer discountPercent) {
            this.discountPercent = discountPercent;
            return this;
        }

        public Builder withChatFeeDiscount(Float chatFeeDiscount) {
            this.chatFeeDiscount = chatFeeDiscount;
            return this;
        }

        public Builder withCallFeeDiscount(Float callFeeDiscount) {
            this.callFeeDiscount = callFeeDiscount;
            return this;
        }

        public Builder withFeeChat(Float feeChat) {
            this.feeChat = feeChat;
            return this;
        }

        public Builder withFeeCall(Float feeCall) {
            this.feeCall = feeCall;
            return this;
        }

        public Builder withHaveChat(Integer haveChat) {
            this.haveChat = haveChat;
            return this;
        }

        public Builder withHaveCall(Integer haveCall) {
            this.haveCall = haveCall;
            return this;
        }

        public Builder withStatus(Integer status) {
            this.status = status;
            return this;
        }

        public Builder withHavePrivate(Integer havePrivate) {
            this.havePrivate = havePrivate;
            return this;
        }

        /**
         * Only the thirteen builder values are copied. Every other field, such as categories or
         * the descriptions, stays null, and isServicesEnabled and reviewsCount stay 0. Each call
         * makes a new instance, so one builder can produce several.
         */
        public Expert build() {
            Expert expert = new Expert();
            expert.setId(id);
            expert.setName(name);
            expert.setAvatarUrl(avatar);
            expert.setRating(averageRating);
            expert.setDiscountPercent(discountPercent);
            expert.setCallFeeDiscount(callFeeDiscount);
            expert.setChatFeeDiscount(chatFeeDiscount);
            expert.setFeeCall(feeCall);
            expert.setFeeChat(feeChat);
            expert.setHaveCall(haveCall);
            expert.setHaveChat(haveChat);
            expert.setStatus(status);
            expert.setHavePrivate(havePrivate);
            return expert;
        }
    }

    public String getAboutDescription() {
        return aboutDescription;
    }

    /**
     * A missing approval status is reported as 0; the field is unboxed into the int result only
     * after the null check.
     */
    public int getApprovalStatus() {
        return approvalStatus == null ? 0 : approvalStatus;
    }

    public String getAvatarApprovalUrl() {
        return avatarApprovalUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Integer getCallCount() {
        return callCount;
    }

    // -1 when no discount is set
    public Float getCallFeeDiscount() {
        // Zero counts as unset too: null or 0f gives -1.0f, while 12.5f comes back unchanged, so
        // callers test for a negative value rather than for null.
        return callFeeDiscount != null && callFeeDiscount != 0f ? callFeeDiscount : -1;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public Integer getChatCount() {
        return chatCount;
    }

    /**
     * Same rule as the call discount: null or 0f yields -1.0f, and any other value passes through.
     */
    public Float getChatFeeDiscount() {
        return chatFeeDiscount != null && chatFeeDiscount != 0f ? chatFeeDiscount : -1;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Null and 0 both collapse to -1, so callers cannot tell an absent amount from an explicit
     * zero.
     */
    public Integer getDiscountAmount() {
        return discountAmount != null && discountAmount != 0 ? discountAmount : -1;
    }

    /**
     * Same rule as the amount: 15 returns 15, while null or 0 returns -1.
     */
    public Integer getDiscountPercent() {
        return discountPercent != null && discountPercent != 0 ? discountPercent : -1;
    }

    public String getEmail() {
        return email;
    }

    public String getExperienceDescription() {
        return experienceDescription;
    }

    /**
     * A missing fee reads as 0f; getFeeMail below has no such default and can return null.
     */
    public Float getFeeCall() {
        return feeCall == null ? 0f : feeCall;
    }

    public Float getFeeChat() {
        return feeChat == null ? 0f : feeChat;
    }

    public Float getFeeMail() {
        return feeMail;
    }

    public Integer getHaveCall() {
        return haveCall;
    }

    /**
     * Only the exact value 1 counts, so null, 0 or 2 all give false; getHaveCall still returns the
     * raw value, which may be null.
     */
    public boolean isHaveCall() {
        return haveCall != null && haveCall == 1;
    }

    public Integer getHaveChat() {
        return haveChat;
    }

    /**
     * Same rule as isHaveCall: the result is true only when haveChat equals 1.
     */
    public boolean isHaveChat() {
        return haveChat != null && haveChat == 1;
    }

    /**
     * Whether the advisor takes random calls (the own profile's setting); absent reads as false.
     */
    public boolean isRandomCall() {
        return randomCall != null && randomCall;
    }

    /**
     * Null reads as 0, unlike getHaveCall and getHaveChat, which pass null through.
     */
    public Integer getHavePrivate() {
        return havePrivate == null ? 0 : havePrivate;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsFavorite() {
        return isFavorite;
    }

    public boolean isServicesEnabled() {
        return isServicesEnabled == 1;
    }

    /**
     * Alias of getLocale that adds no conversion of its own.
     */
    public String getLanguage() {
        return getLocale();
    }

    public String getLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }

    public Integer getNotificationType() {
        return notificationType;
    }

    public String getOtherDescription() {
        return otherDescription;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Null when the JSON lacked the key, but never null after build(), since the builder's rating
     * is a primitive.
     */
    public Float getRating() {
        return rating;
    }

    public long getRegisteredAt() {
        return registeredAt;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }

    public Integer getSessionsCount() {
        return sessionsCount;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getSpecializing() {
        return specializing;
    }

    @ExpertStatus
    public Integer getStatus() {
        // A missing status falls back to OFFLINE (3), so the result is never null; any other
        // integer passes through unchecked.
        if (status != null) {
            return status;
        } else return OFFLINE;
    }

    public Video getVideo() {
        return video;
    }

    public void setAboutDescription(String aboutDescription) {
        this.aboutDescription = aboutDescription;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCallCount(Integer callCount) {
        this.callCount = callCount;
    }

    public void setCallFeeDiscount(Float callFeeDiscount) {
        this.callFeeDiscount = callFeeDiscount;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setChatCount(Integer chatCount) {
        this.chatCount = chatCount;
    }

    public void setChatFeeDiscount(Float chatFeeDiscount) {
        this.chatFeeDiscount = chatFeeDiscount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountPercent(Integer discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExperienceDescription(String experienceDescription) {
        this.experienceDescription = experienceDescription;
    }

    public void setFeeCall(Float feeCall) {
        this.feeCall = feeCall;
    }

    public void setFeeChat(Float feeChat) {
        this.feeChat = feeChat;
    }

    public void setFeeMail(Float feeMail) {
        this.feeMail = feeMail;
    }

    public void setHaveCall(Integer haveCall) {
        this.haveCall = haveCall;
    }

    public void setHaveChat(Integer haveChat) {
        this.haveChat = haveChat;
    }

    public void setHavePrivate(Integer havePrivate) {
        this.havePrivate = havePrivate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsFavorite(Integer isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherDescription(String otherDescription) {
        this.otherDescription = otherDescription;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setSpecializing(String specializing) {
        this.specializing = specializing;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @JsonIgnore
    public boolean isClicked() {
        return isClicked;
    }

    @JsonIgnore
    public void setClicked(boolean clicked) {
        this.isClicked = clicked;
    }

    @JsonIgnore
    public int getType() {
        return type;
    }

    /**
     * Returns this so the call can be chained, unlike the other setters, which return void.
     */
    @JsonIgnore
    public Expert setType(int type) {
        this.type = type;
        return this;
    }
}
