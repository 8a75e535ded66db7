/*
 * Binds the reviews fragment layout's progress holder and bar, list, swipe-refresh container and
 * two text views to final fields. inflate builds the tree and delegates to bind. bind checks all
 * six children in order and throws, naming the first one absent, or returns a complete instance.
 * The RelativeLayout root serves as getRoot.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class FragmentReviewsBinding implements ViewBinding {
  /**
   * Root supplied by a cast in bind, which happens only after all six lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout holderProgress;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvNoReviews;

  private FragmentReviewsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout holderProgress, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvError, @NonNull TextView tvNoReviews) {
    this.rootView = rootView;
    this.holderProgress = holderProgress;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvError = tvError;
    this.tvNoReviews = tvNoReviews;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; a true attachToParent triggers addView afterwards and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewsBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the id of the first missing one is reported.
    int id;
    // Example: if the layout has every view except tv_error, five lookups succeed, the fifth
    // fails, and id is left as R.id.tv_error; tv_no_reviews is then never looked up.
    missingId: {
      id = R.id.holder_progress;
      RelativeLayout holderProgress = ViewBindings.findChildViewById(rootView, id);
      if (holderProgress == null) {
        break missingId;
      }

      // Found anywhere beneath the root, so this bar may sit inside holder_progress or elsewhere
      // in the tree; only its presence is checked.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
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

      // Reached only when every lookup has returned a view, so no field of the result is null.
      return new FragmentReviewsBinding((RelativeLayout) rootView, holderProgress, progress,
          recyclerView, swipeRefreshLayout, tvError, tvNoReviews);
    }
    // getResourceName turns the stored int into a name such as package:id/tv_error for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
