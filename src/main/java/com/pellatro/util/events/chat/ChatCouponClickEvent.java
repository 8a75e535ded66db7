/*
 * Carries the tapped Coupon as a final field set once in the constructor.
 */
package com.pellatro.util.events.chat;

import com.pellatro.core.socket.model.Coupon;

/**
 * The user tapped a coupon offered in the chat.
 */
public class ChatCouponClickEvent {
    public final Coupon coupon;

    public ChatCouponClickEvent(Coupon coupon) {
        this.coupon = coupon;
    }
}
