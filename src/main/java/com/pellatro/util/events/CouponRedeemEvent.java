/*
 * Carries the chosen coupon id as an immutable value read through getCouponId.
 */
package com.pellatro.util.events;

/**
 * The user chose to redeem the coupon with this id.
 */
public class CouponRedeemEvent {
    private final int couponId;

    public CouponRedeemEvent(int couponId) {
        this.couponId = couponId;
    }

    public int getCouponId() {
        return couponId;
    }
}
