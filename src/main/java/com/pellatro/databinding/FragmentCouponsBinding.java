/*
 * Wraps the coupons layout, whose root is a CustomSwipeRefreshLayout, in an object holding its
 * list, empty-state panel, texts and button as fields. The inflate overloads build the view tree
 * and pass it to bind, which is the only caller of the private constructor. bind looks each child
 * up in order and throws naming the first one missing, so every field of a built instance is
 * non-null.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pellatro.R;
import com.pellatro.views.CustomSwipeRefreshLayout;

public final class FragmentCouponsBinding implements ViewBinding {
    @NonNull
    private final CustomSwipeRefreshLayout rootView;

    @NonNull
    public final MaterialButton btnBrowseAdvisors;

    @NonNull
    public final LinearLayout llEmptyCouponsState;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Same object as the root returned by getRoot(), not a separate child view.
     */
    @NonNull
    public final CustomSwipeRefreshLayout srlRefreshLayout;

    @NonNull
    public final AppCompatTextView tvNoCouponsDescription;

    @NonNull
    public final AppCompatTextView tvNoCouponsTitle;

    private FragmentCouponsBinding(@NonNull CustomSwipeRefreshLayout rootView, @NonNull MaterialButton btnBrowseAdvisors,
            @NonNull LinearLayout llEmptyCouponsState, @NonNull RecyclerView recyclerView,
            @NonNull CustomSwipeRefreshLayout srlRefreshLayout,
            @NonNull AppCompatTextView tvNoCouponsDescription, @NonNull AppCompatTextView tvNoCouponsTitle) {
        this.rootView = rootView;
        this.btnBrowseAdvisors = btnBrowseAdvisors;
        this.llEmptyCouponsState = llEmptyCouponsState;
        this.recyclerView = recyclerView;
        this.srlRefreshLayout = srlRefreshLayout;
        this.tvNoCouponsDescription = tvNoCouponsDescription;
        this.tvNoCouponsTitle = tvNoCouponsTitle;
    }

    @Override
    @NonNull
    public CustomSwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout parameters for the root
        // without adding it. The addView below does the attaching, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_coupons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCouponsBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before every lookup so that a break leaves it holding the id that came
        // back null.
        missingId: {
            id = R.id.btnBrowseAdvisors;
            MaterialButton btnBrowseAdvisors = ViewBindings.findChildViewById(rootView, id);
            if (btnBrowseAdvisors == null) {
                break missingId;
            }

            id = R.id.llEmptyCouponsState;
            LinearLayout llEmptyCouponsState = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyCouponsState == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root view itself is the refresh layout
            CustomSwipeRefreshLayout srlRefreshLayout = (CustomSwipeRefreshLayout) rootView;

            // The cast just above throws ClassCastException before this lookup if the root is any
            // other view type.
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

            // Casting rootView again gives the same object already stored as srlRefreshLayout.
            return new FragmentCouponsBinding((CustomSwipeRefreshLayout) rootView, btnBrowseAdvisors,
                    llEmptyCouponsState, recyclerView, srlRefreshLayout, tvNoCouponsDescription, tvNoCouponsTitle);
        }
        // Only a break reaches this point. getResourceName yields a name of the form
        // package:id/recycler_view, for example, which is appended to the message of the thrown
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
