/*
 * Incoming coupon row: the coupon binding from ChatCouponHolder plus the sender's avatar, shown
 * only on the first message of a run.
 */
package com.pellatro.adapter.chat.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.squareup.picasso.Picasso;
import com.pellatro.core.socket.model.Coupon;
import com.pellatro.R;
import com.pellatro.model.history.HistoryMessage;
import com.pellatro.util.transformations.CircleTransform;

public class IncomingCouponHolder extends ChatCouponHolder {

    @LayoutRes
    public static final int LAYOUT = R.layout.item_coupon_incoming;

    public ImageView imageAvatar;

    public IncomingCouponHolder(View itemView) {
        super(itemView);

        imageAvatar = itemView.findViewById(R.id.icon);
    }

    @Override
    public void bind(HistoryMessage item) {
        super.bind(item);

        if(!TextUtils.isEmpty(item.getAvatar())) {
            Picasso.get().load(item.getAvatar())
                    .transform(new CircleTransform())
                    .into(imageAvatar);
        } else {
            // Clearing the request before removing the image stops an earlier item's avatar from
            // arriving later in this reused view.
            Picasso.get().cancelRequest(imageAvatar);
            imageAvatar.setImageDrawable(null);
        }

        imageAvatar.setVisibility(item.isFirst()
                ? View.VISIBLE
                : View.INVISIBLE);

        // Runs after super.bind, so it acts on the coupon couponView now holds; every status
        // except APPLIED_USED is flagged as coming from chat history.
        if(couponView.getCoupon().getStatus() != Coupon.Status.APPLIED_USED) {
            couponView.getCoupon().setFromChatHistory(true);
        }
    }
}
