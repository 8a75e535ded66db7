/*
 * Binds the reviews section of the expert info screen: a card, a progress holder with its spinner,
 * the review list, and the title, error and empty-state texts, all under a LinearLayout root. The
 * inflate overloads inflate the layout and pass its root to bind. bind resolves seven children by
 * ID in a fixed order and builds the binding through the private constructor. Here the card is a
 * child found by ID, not the root itself. Any missing child aborts with an exception naming its
 * ID.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ExpertInfoReviewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A child card found by its own ID; it is not the root, which is the enclosing LinearLayout.
     */
    @NonNull
    public final CardView expertInfoReviews;

    @NonNull
    public final RelativeLayout holderProgress;

    /**
     * Looked up from the root like every other child, not from holderProgress, so it is found
     * anywhere beneath the root.
     */
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recyclerViewReview;

    @NonNull
    public final TextView titleReviews;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvNoReviews;

    /**
     * Private, so bind is the only path to an instance, and each argument has already been checked
     * for null.
     */
    private ExpertInfoReviewsBinding(@NonNull LinearLayout rootView,
            @NonNull CardView expertInfoReviews, @NonNull RelativeLayout holderProgress,
            @NonNull ProgressBar progress, @NonNull RecyclerView recyclerViewReview,
            @NonNull TextView titleReviews, @NonNull TextView tvError,
            @NonNull TextView tvNoReviews) {
        this.rootView = rootView;
        this.expertInfoReviews = expertInfoReviews;
        this.holderProgress = holderProgress;
        this.progress = progress;
        this.recyclerViewReview = recyclerViewReview;
        this.titleReviews = titleReviews;
        this.tvError = tvError;
        this.tvNoReviews = tvNoReviews;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpertInfoReviewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpertInfoReviewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes only layout parameters; attaching is done by addView when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.expert_info_reviews, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpertInfoReviewsBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID for the error below.
        int id;
        // Checks run in declaration order, and id tracks the current one. For example, if tv_error
        // and tv_no_reviews are both missing, the exception names tv_error, because the block is
        // left as soon as the first lookup fails.
        missingId: {
            id = R.id.expert_info_reviews;
            CardView expertInfoReviews = ViewBindings.findChildViewById(rootView, id);
            if (expertInfoReviews == null) {
                break missingId;
            }

            id = R.id.holder_progress;
            RelativeLayout holderProgress = ViewBindings.findChildViewById(rootView, id);
            if (holderProgress == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.recycler_view_review;
            RecyclerView recyclerViewReview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewReview == null) {
                break missingId;
            }

            id = R.id.title_reviews;
            TextView titleReviews = ViewBindings.findChildViewById(rootView, id);
            if (titleReviews == null) {
                break missingId;
            }

            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tv_no_reviews;
            TextView tvNoReviews = ViewBindings.findChildViewById(rootView, id);
            if (tvNoReviews == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ExpertInfoReviewsBinding((LinearLayout) rootView, expertInfoReviews,
                    holderProgress, progress, recyclerViewReview, titleReviews, tvError, tvNoReviews);
        }
        // Reached only via a break; the numeric ID is mapped to its resource name so the exception
        // identifies which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
