/*
 * Holds a row view whose coupon feed is found once by id; showCoupons hands the given list
 * straight to that feed view to display.
 */
package com.pellatro.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatro.core.socket.model.Coupon;
import com.pellatro.R;
import com.pellatro.views.CouponFeedView;

import java.util.List;

public class CouponsListHolder extends RecyclerView.ViewHolder {

    public CouponFeedView couponFeedView;

    public CouponsListHolder(View itemView) {
        super(itemView);

        couponFeedView = itemView.findViewById(R.id.coupon_feed_view);
    }

    public void showCoupons(List<Coupon> coupons) {
        couponFeedView.setCoupons(coupons);
    }
}
