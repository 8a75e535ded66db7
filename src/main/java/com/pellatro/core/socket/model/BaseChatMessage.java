/*
 * One flat Jackson-mapped class covering several kinds of chat message. Each kind fills its own
 * group of fields and leaves the others unset. Boxed fields stay null when the JSON lacks them,
 * while type and fromAdvisor fall back to 0. There are no setters, so values come from the
 * annotated fields during parsing. The getters only read those values, except for two derived
 * results: the coupon image falls back to image, and type is turned into a MessageType on each
 * call.
 */
package com.pellatro.core.socket.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class BaseChatMessage implements Serializable {

    //general message
    @JsonProperty("id")
    private Integer id;
    /**
     * Kept as the raw int from JSON and converted by getType on each read, so an absent "type" is
     * passed on as 0.
     */
    @JsonProperty("type")
    private int type;
    /**
     * Primitive, so a missing "from_advisor" reads as 0 rather than null.
     */
    @JsonProperty("from_advisor")
    private int fromAdvisor;
    @JsonProperty("message")
    private String message;
    /**
     * Boxed, so a missing "utc" leaves it null and callers must check for null before unboxing.
     */
    @JsonProperty("utc")
    private Long utc;

    //my message
    @JsonProperty("me")
    private Integer me;

    //advisor message
    @JsonProperty("chat_id")
    private Integer chatId;
    @JsonProperty("is_read")
    private Integer isRead;

    //callback message
    @JsonProperty("tips_id")
    private Integer tipsId;
    @JsonProperty("action")
    private String action;
    @JsonProperty("room_id")
    private Integer roomId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("main")
    private String mainImage;
    @JsonProperty("thumbnail")
    private String thumbnail;
    @JsonProperty("rating")
    private Float rating;
    @JsonProperty("description")
    private String description;
    @JsonProperty("icon")
    private String icon;

    @JsonProperty("price")
    private Float price;
    @JsonProperty("timer_user")
    private Integer timerUser;
    @JsonProperty("timer_real")
    private Integer timerReal;
    @JsonProperty("status")
    private Integer status;

    //coupon
    @JsonProperty("coupon_id")
    private Integer couponId;
    @JsonProperty("image")
    private String image;
    @JsonProperty("coupon_image")
    private String couponImage;
    @JsonProperty("date_start")
    private Long dateStart;
    @JsonProperty("date_expire")
    private Long dateExpire;

    //advisor message productBox
    @JsonProperty("productBox")
    private BaseProductBox baseProductBox;

    public String getAction() {
        return action;
    }

    public BaseProductBox getBaseProductBox() {
        return baseProductBox;
    }

    public Integer getChatId() {
        return chatId;
    }

    public Integer getCouponId() {
        return couponId;
    }

    /**
     * Returns couponImage unless it is null or empty, in which case image is used. For example,
     * couponImage "" and image "a.png" give "a.png"; if both are missing the result is null.
     */
    public String getCouponImage() {
        if (!TextUtils.isEmpty(couponImage)) {
            return couponImage;
        }

        return image;
    }

    public Long getDateExpire() {
        return dateExpire;
    }

    public Long getDateStart() {
        return dateStart;
    }

    public String getDescription() {
        return description;
    }

    public int getFromAdvisor() {
        return fromAdvisor;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public String getMainImage() {
        return mainImage;
    }

    public Integer getMe() {
        return me;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public Float getPrice() {
        return price;
    }

    public Float getRating() {
        return rating;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Integer getTimerReal() {
        return timerReal;
    }

    public Integer getTimerUser() {
        return timerUser;
    }

    public Integer getTipsId() {
        return tipsId;
    }

    public MessageType getType() {
        // Maps the stored int through MessageType.getByValue on every call instead of keeping an
        // enum field.
        return MessageType.getByValue(type);
    }

    public Long getUtc() {
        return utc;
    }

}
