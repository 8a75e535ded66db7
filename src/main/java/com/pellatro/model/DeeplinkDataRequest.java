/*
 * Subclasses such as CallExpertRequest inherit the coupon_data field, so any of them can forward
 * deep-link data.
 */
package com.pellatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * A request that can carry the coupon data a deep link brought in (coupon, action, curl_id...),
 * so the server can apply it to the advisors or coupons it returns. Left out of the JSON while
 * unset.
 */
public class DeeplinkDataRequest extends Secret {

    @SerializedName("coupon_data")
    private HashMap<String, Object> couponDataMap;

    public HashMap<String, Object> getCouponDataMap() {
        return couponDataMap;
    }

    /**
     * The map is stored, not copied, so later changes to it still reach the JSON.
     */
    public void setCouponDataMap(HashMap<String, Object> couponDataMap) {
        this.couponDataMap = couponDataMap;
    }
}
