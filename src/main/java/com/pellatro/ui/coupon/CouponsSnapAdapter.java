/*
 * Feeds a RecyclerView with coupon cards, giving each card a width that is a fraction of the
 * screen width and the full height of the list. setCoupons only swaps the list reference and
 * triggers no redraw by itself. Each bind hands the card the shared coupon listener and the
 * current click source. A finger lifted on a card is reported to the adapter listener with the
 * holder's position at that moment.
 */
package com.pellatro.ui.coupon;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatro.R;
import com.pellatro.ZodiacApplication;
import com.pellatro.core.socket.model.Coupon;
import com.pellatro.util.WindowUtil;
import com.pellatro.views.CouponView;

import java.util.List;

public class CouponsSnapAdapter extends RecyclerView.Adapter<CouponsSnapAdapter.CouponViewHolder> {
    /**
     * Held by reference, not copied; null counts as an empty list in getItemCount.
     */
    private List<Coupon> coupons;
    private CouponView.CouponListener couponListener;
    /**
     * Pushed into each card at bind time, so a new value reaches only cards bound after
     * setClickSource.
     */
    private String clickSource;
    private CouponsAdapterListener adapterListener;

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public CouponsSnapAdapter(CouponView.CouponListener couponListener, CouponsAdapterListener adapterListener) {
        this.couponListener = couponListener;
        this.adapterListener = adapterListener;
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    public void setClickSource(String clickSource) {
        this.clickSource = clickSource;
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupons, parent, false);
        // Example: on a 1080 px wide phone the ratio 0.8 gives an 864 px wide card.
        int width = (int) (WindowUtil.getScreenWidth(v.getContext()) * getItemWidthRatio());
        v.setLayoutParams(new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.MATCH_PARENT));
        CouponViewHolder viewHolder = new CouponViewHolder(v);
        // A touch listener is used instead of a click listener so the CouponView still receives
        // and handles the event itself.
        viewHolder.couponView.setOnTouchListener((view, motionEvent) -> CouponsSnapAdapter.this.onCouponTouch(viewHolder, view, motionEvent));
        return viewHolder;
    }

    /**
     * Returning false leaves the event unconsumed. Only ACTION_UP reports a click, so a gesture
     * that merely ends on the card also counts. getAdapterPosition is read at touch time and may
     * be RecyclerView.NO_POSITION (-1) while the item is being removed.
     */
    private boolean onCouponTouch(CouponViewHolder holder, View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            adapterListener.onCouponClicked(holder.getAdapterPosition());
        }
        return false;
    }

    /**
     * Reads the application's configuration. Screens with a smallest width of at least 600dp get
     * 0.5 of the width, or 0.4 in landscape. Narrower screens get 0.8 in either orientation.
     */
    private float getItemWidthRatio() {
        Configuration configuration = ZodiacApplication.get().getResources().getConfiguration();
        if (configuration.smallestScreenWidthDp >= 600) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return 0.4f;
            }
            return 0.5f;
        }
        return 0.8f;
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        // coupons is non-null here because getItemCount returns 0 when it is null, so no bind
        // happens.
        Coupon coupon = coupons.get(position);
        holder.couponView.setCallback(couponListener);
        holder.couponView.showCoupon(coupon);
        holder.couponView.setClickSource(clickSource);
    }

    static class CouponViewHolder extends RecyclerView.ViewHolder {
        CouponView couponView;

        CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            couponView = itemView.findViewById(R.id.coupon_view);
        }
    }

    public interface CouponsAdapterListener {
        void onCouponClicked(int position);
    }
}
