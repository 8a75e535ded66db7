/*
 * Base for coupon rows: after the shared message binding, it rebuilds a Coupon from the history
 * message's fields and hands it to the CouponView, which reports expiry back through a listener
 * that marks the view expired.
 */
package com.pellatro.adapter.chat.holder;

import android.view.View;
import android.widget.TextView;

import com.pellatro.core.socket.model.Coupon;
import com.pellatro.R;
import com.pellatro.model.history.HistoryMessage;
import com.pellatro.views.CouponView;

public abstract class ChatCouponHolder extends ChatMessageHolder {

    public CouponView couponView;

    public ChatCouponHolder(View itemView) {
        super(itemView);

        // Replaces the parent's time view with a TextView that is not in itemView, so the time
        // written by ChatMessageHolder.bind is never displayed.
        textTime =new TextView(itemView.getContext());
        couponView = itemView.findViewById(R.id.coupon_view);

        couponView.setCallback(new CouponView.CouponListener() {
            @Override
            public void onCouponExpired(Coupon coupon) {
                couponView.setExpired();
            }
        });
    }

    @Override
    public void bind(HistoryMessage item) {
        super.bind(item);

        Coupon coupon = new Coupon();
        coupon.setId(item.getCouponId());
        coupon.setName(item.getName());
        coupon.setAdvisorId(item.getAdvisorId());
        coupon.setAdvisorName(item.getAdvisorName());
        coupon.setStatus(item.getStatus());
        coupon.setImage(item.getCouponImage());
        coupon.setDateExpire(item.getDateExpire());

        couponView.showCoupon(coupon);
    }
}
