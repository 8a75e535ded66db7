/*
 * Wraps the favorite-advisors layout, rooted in a ConstraintLayout, in an object whose fields
 * reach its advisor list, refresh layout, loader, empty-state panel, texts, button and coupon
 * image. Both inflate overloads end in bind, the sole caller of the private constructor. bind
 * looks up eight required children in a fixed order and throws on the first one absent, so a built
 * instance holds no null field. Unlike the coupons binding, the refresh layout here is a child
 * found by id rather than the root.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pellatro.R;
import com.pellatro.views.CustomSwipeRefreshLayout;

public final class FragmentFavoriteAdvisorsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnBrowseAdvisors;

    @NonNull
    public final AppCompatImageView ivCouponApplied;

    @NonNull
    public final LinearLayout llEmptyState;

    @NonNull
    public final CircularProgressIndicator pbLoader;

    @NonNull
    public final RecyclerView rvAdvisors;

    /**
     * A child of the root found by R.id.srlRefreshLayout, distinct from the ConstraintLayout that
     * getRoot() returns.
     */
    @NonNull
    public final CustomSwipeRefreshLayout srlRefreshLayout;

    @NonNull
    public final AppCompatTextView tvNoCouponsDescription;

    @NonNull
    public final AppCompatTextView tvNoCouponsTitle;

    /**
     * Private: instances come only from bind, after every lookup has returned a view.
     */
    private FragmentFavoriteAdvisorsBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnBrowseAdvisors, @NonNull AppCompatImageView ivCouponApplied,
            @NonNull LinearLayout llEmptyState, @NonNull CircularProgressIndicator pbLoader,
            @NonNull RecyclerView rvAdvisors, @NonNull CustomSwipeRefreshLayout srlRefreshLayout,
            @NonNull AppCompatTextView tvNoCouponsDescription, @NonNull AppCompatTextView tvNoCouponsTitle) {
        this.rootView = rootView;
        this.btnBrowseAdvisors = btnBrowseAdvisors;
        this.ivCouponApplied = ivCouponApplied;
        this.llEmptyState = llEmptyState;
        this.pbLoader = pbLoader;
        this.rvAdvisors = rvAdvisors;
        this.srlRefreshLayout = srlRefreshLayout;
        this.tvNoCouponsDescription = tvNoCouponsDescription;
        this.tvNoCouponsTitle = tvNoCouponsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavoriteAdvisorsBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching; the returned root has no container until the caller adds
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavoriteAdvisorsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets it supply layout parameters only. addView below
        // attaches, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_favorite_advisors, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavoriteAdvisorsBinding bind(@NonNull View rootView) {
        int id;
        // id changes before each lookup, and a null result breaks to the throw with id naming that
        // view. When several are absent, the first in this order is the one reported.
        missingId: {
            id = R.id.btnBrowseAdvisors;
            MaterialButton btnBrowseAdvisors = ViewBindings.findChildViewById(rootView, id);
            if (btnBrowseAdvisors == null) {
                break missingId;
            }

            id = R.id.ivCouponApplied;
            AppCompatImageView ivCouponApplied = ViewBindings.findChildViewById(rootView, id);
            if (ivCouponApplied == null) {
                break missingId;
            }

            id = R.id.llEmptyState;
            LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyState == null) {
                break missingId;
            }

            id = R.id.pbLoader;
            CircularProgressIndicator pbLoader = ViewBindings.findChildViewById(rootView, id);
            if (pbLoader == null) {
                break missingId;
            }

            id = R.id.rvAdvisors;
            RecyclerView rvAdvisors = ViewBindings.findChildViewById(rootView, id);
            if (rvAdvisors == null) {
                break missingId;
            }

            // Found by id like the other children, so a layout without this refresh layout fails
            // here rather than at a cast.
            id = R.id.srlRefreshLayout;
            CustomSwipeRefreshLayout srlRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (srlRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tvNoCouponsDescription;
            AppCompatTextView tvNoCouponsDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvNoCouponsDescription == null) {
                break missingId;
            }

            id = R.id.tvNoCouponsTitle;
            AppCompatTextView tvNoCouponsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoCouponsTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentFavoriteAdvisorsBinding((ConstraintLayout) rootView, btnBrowseAdvisors,
                    ivCouponApplied, llEmptyState, pbLoader, rvAdvisors, srlRefreshLayout, tvNoCouponsDescription,
                    tvNoCouponsTitle);
        }
        // Runs only after a break. getResourceName turns, for example, the pbLoader id into a name
        // of the form package:id/pbLoader for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
