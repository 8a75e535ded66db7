/*
 * Holds the coupon list and shows it in one of three states: a single CouponView for one coupon, a
 * snapping horizontal RecyclerView for several, nothing for none. setCoupons and onCouponExpired
 * change the list and then call showState, which picks the state. The single card and every strip
 * card report expiry back here. currentPosition follows the snapped card and is what
 * getCurrentCouponEntity reads. setCurrentScreenExpertId must come before setCoupons, since the
 * ordering is applied there.
 */
package com.pellatro.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatro.R;
import com.pellatro.core.socket.model.Coupon;
import com.pellatro.databinding.ViewCouponFeedBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's coupons: one coupon fills the width, several snap card by card in a horizontal strip.
 * The card that is snapped is the current coupon (the one a call or chat would use). Expired
 * coupons drop out of the strip; when the last one goes the listener hears onCouponListEmpty.
 */
public class CouponFeedView extends FrameLayout implements CouponView.CouponListener {

    private final ViewCouponFeedBinding binding;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final CouponsAdapter adapter = new CouponsAdapter();
    private final List<Coupon> coupons = new ArrayList<>();
    private CouponFeedListener listener;
    private String clickSource;
    private Long currentScreenExpertId;
    private boolean fromChatHistory;
    /**
     * Index into coupons of the current card; it stays 0 in the single-card state, where the strip
     * is hidden and never scrolls.
     */
    private int currentPosition;

    public CouponFeedView(Context context) {
        this(context, null);
    }

    public CouponFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewCouponFeedBinding.inflate(LayoutInflater.from(context), this, true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerViewCoupons.setLayoutManager(layoutManager);
        binding.recyclerViewCoupons.setAdapter(adapter);
        snapHelper.attachToRecyclerView(binding.recyclerViewCoupons);
        binding.recyclerViewCoupons.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only a settled scroll updates the position, so a fling past several cards
                // reports once, with the card it stopped on.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                View snapped = snapHelper.findSnapView(layoutManager);
                if (snapped == null) return;
                currentPosition = layoutManager.getPosition(snapped);
                if (listener != null) listener.onCouponsListScrolled();
            }
        });
        binding.couponView.setCallback(this);
        showState();
    }

    /**
     * Replaces the coupons. Coupons usable with the advisor of this screen (its own or any
     * advisor's) come first, so the strip starts on one that applies here.
     */
    public void setCoupons(List<Coupon> newCoupons) {
        coupons.clear();
        if (newCoupons != null) {
            for (Coupon coupon : newCoupons) if (!coupon.isExpired()) coupons.add(coupon);
        }
        if (currentScreenExpertId != null) {
            List<Coupon> others = new ArrayList<>();
            // Iterates over a copy because removing from coupons while iterating it would throw
            // ConcurrentModificationException. Relative order is kept: with this screen's advisor
            // 7, [A(5), B(0), C(7)] becomes [B, C, A].
            for (Coupon coupon : new ArrayList<>(coupons)) {
                long advisor = coupon.getAdvisorId();
                if (advisor != 0 && advisor != currentScreenExpertId) {
                    coupons.remove(coupon);
                    others.add(coupon);
                }
            }
            coupons.addAll(others);
        }
        for (Coupon coupon : coupons) if (fromChatHistory) coupon.setFromChatHistory(true);
        currentPosition = 0;
        adapter.notifyDataSetChanged();
        // Returns to the first card so the strip agrees with currentPosition 0.
        binding.recyclerViewCoupons.scrollToPosition(0);
        showState();
        // Fires also when every coupon passed in had already expired.
        if (coupons.isEmpty() && listener != null) listener.onCouponListEmpty();
    }

    @NonNull
    public List<Coupon> getCoupons() {
        // Returns the live list, not a copy; changing it skips the adapter and showState.
        return coupons;
    }

    /**
     * Empties the feed and shows the loading state until coupons are set again.
     */
    public void clearCoupons() {
        coupons.clear();
        currentPosition = 0;
        adapter.notifyDataSetChanged();
        binding.layoutLoading.setVisibility(VISIBLE);
        binding.couponView.setVisibility(GONE);
        binding.recyclerViewCoupons.setVisibility(GONE);
    }

    public boolean hasCoupons() {
        return !coupons.isEmpty();
    }

    @Nullable
    public Coupon getCurrentCouponEntity() {
        // Null when the list is empty.
        return currentPosition < coupons.size() ? coupons.get(currentPosition) : null;
    }

    public void setListener(CouponFeedListener listener) {
        this.listener = listener;
    }

    public String getClickSource() {
        return clickSource;
    }

    public void setClickSource(String clickSource) {
        this.clickSource = clickSource;
        binding.couponView.setClickSource(clickSource);
        // Rebinds the strip so its cards take the new source as well.
        adapter.notifyDataSetChanged();
    }

    public void setCurrentScreenExpertId(Long expertId) {
        // Only the next setCoupons uses it; the current order is left unchanged.
        currentScreenExpertId = expertId;
    }

    /**
     * Coupons shown from now on belong to a chat: tapping one is handled by the chat screen.
     */
    public void setIsFromChatHistoryCoupons() {
        fromChatHistory = true;
        // Marks the coupon objects themselves, and the flag makes setCoupons mark later ones too.
        for (Coupon coupon : coupons) coupon.setFromChatHistory(true);
    }

    /**
     * Card widths follow the screen width, so they are measured again after a rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCouponExpired(Coupon coupon) {
        // indexOf relies on Coupon equality; a coupon not in the list, such as one from a card
        // already removed, is ignored.
        int index = coupons.indexOf(coupon);
        if (index < 0) return;
        coupons.remove(index);
        // Keeps the position inside the list: with three coupons and position 2, removing one
        // clamps it to 1; an empty list gives 0.
        if (currentPosition >= coupons.size()) currentPosition = Math.max(0, coupons.size() - 1);
        adapter.notifyDataSetChanged();
        showState();
        if (coupons.isEmpty() && listener != null) listener.onCouponListEmpty();
    }

    private void showState() {
        // Always hides the loading view, so only clearCoupons shows it; with no coupons both the
        // card and the strip are gone and nothing is shown.
        binding.layoutLoading.setVisibility(GONE);
        boolean single = coupons.size() == 1;
        binding.couponView.setVisibility(single ? VISIBLE : GONE);
        binding.recyclerViewCoupons.setVisibility(coupons.size() > 1 ? VISIBLE : GONE);
        if (single) {
            binding.couponView.setClickSource(clickSource);
            binding.couponView.showCoupon(coupons.get(0));
        }
    }

    private float cardWidthRatio() {
        Configuration configuration = getResources().getConfiguration();
        if (configuration.smallestScreenWidthDp >= 600) {
            return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? 0.4f : 0.5f;
        }
        return 0.8f;
    }

    public interface CouponFeedListener {
        void onCouponsListScrolled();

        void onCouponListEmpty();
    }

    private class CouponsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupons, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is enough; the card inside is
            // looked up on every bind.
            return new RecyclerView.ViewHolder(card) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Example: a 1080 px wide phone gets 864 px cards, and the rest of the width shows
            // parts of the neighbouring cards.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * cardWidthRatio());
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            CouponView card = holder.itemView.findViewById(R.id.coupon_view);
            // Every bound card reports expiry to this view, the same as the single card.
            card.setCallback(CouponFeedView.this);
            card.setClickSource(clickSource);
            card.showCoupon(coupons.get(position));
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }
    }
}
