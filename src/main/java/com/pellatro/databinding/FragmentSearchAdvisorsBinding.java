/*
 * Wraps the fragment_search_advisors layout, holding typed references to its root ConstraintLayout
 * and nine child views so callers do not repeat id lookups. Both inflate overloads end in bind,
 * which resolves every child by id and hands them all to the private constructor, so an instance
 * exists only when each view was found. Callers use inflate when they need new views, or bind when
 * the layout is already inflated, and then read the public final fields or getRoot; nothing
 * changes after construction.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pellatro.R;
import com.pellatro.ui.readings.search.adapter.categories.SuggestedCategoriesFlowView;
import com.pellatro.views.CustomSwipeRefreshLayout;

public final class FragmentSearchAdvisorsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuggestedCategoriesFlowView clCategories;

  @NonNull
  public final CircularProgressIndicator pbLoader;

  @NonNull
  public final RecyclerView rvAdvisors;

  @NonNull
  public final RecyclerView rvSuggestedRecentAdvisors;

  @NonNull
  public final CustomSwipeRefreshLayout srlRefreshLayout;

  @NonNull
  public final NestedScrollView svCategories;

  @NonNull
  public final AppCompatTextView tvEmptyMessage;

  @NonNull
  public final AppCompatTextView tvEmptyMessageDescription;

  @NonNull
  public final AppCompatTextView tvRecentAdvisorsTitle;

  /**
   * Private, so instances come only from bind after it has rejected every null lookup; the
   * constructor stores references and performs no lookups of its own.
   */
  private FragmentSearchAdvisorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuggestedCategoriesFlowView clCategories,
      @NonNull CircularProgressIndicator pbLoader, @NonNull RecyclerView rvAdvisors,
      @NonNull RecyclerView rvSuggestedRecentAdvisors,
      @NonNull CustomSwipeRefreshLayout srlRefreshLayout, @NonNull NestedScrollView svCategories,
      @NonNull AppCompatTextView tvEmptyMessage,
      @NonNull AppCompatTextView tvEmptyMessageDescription,
      @NonNull AppCompatTextView tvRecentAdvisorsTitle) {
    this.rootView = rootView;
    this.clCategories = clCategories;
    this.pbLoader = pbLoader;
    this.rvAdvisors = rvAdvisors;
    this.rvSuggestedRecentAdvisors = rvSuggestedRecentAdvisors;
    this.srlRefreshLayout = srlRefreshLayout;
    this.svCategories = svCategories;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvEmptyMessageDescription = tvEmptyMessageDescription;
    this.tvRecentAdvisorsTitle = tvRecentAdvisorsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the view is inflated detached, and the caller must add getRoot to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentSearchAdvisorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAdvisorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params.
    // Attaching is done by hand below because inflate, when it attaches, returns the parent rather
    // than the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_search_advisors, parent, false);
    // Passing true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAdvisorsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code after it. The only
    // normal exit is the return at its end, so falling out of the block always means a view was
    // missing.
    missingId: {
      id = R.id.clCategories;
      // findChildViewById searches the views beneath rootView, so an id carried by rootView itself
      // would not satisfy this lookup.
      SuggestedCategoriesFlowView clCategories = ViewBindings.findChildViewById(rootView, id);
      if (clCategories == null) {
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

      id = R.id.rvSuggestedRecentAdvisors;
      RecyclerView rvSuggestedRecentAdvisors = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestedRecentAdvisors == null) {
        break missingId;
      }

      id = R.id.srlRefreshLayout;
      CustomSwipeRefreshLayout srlRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshLayout == null) {
        break missingId;
      }

      id = R.id.svCategories;
      NestedScrollView svCategories = ViewBindings.findChildViewById(rootView, id);
      if (svCategories == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      AppCompatTextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessageDescription;
      AppCompatTextView tvEmptyMessageDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessageDescription == null) {
        break missingId;
      }

      id = R.id.tvRecentAdvisorsTitle;
      AppCompatTextView tvRecentAdvisorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentAdvisorsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. Once
      // all nine lookups have passed, every constructor argument is non-null.
      return new FragmentSearchAdvisorsBinding((ConstraintLayout) rootView, clCategories, pbLoader,
          rvAdvisors, rvSuggestedRecentAdvisors, srlRefreshLayout, svCategories, tvEmptyMessage,
          tvEmptyMessageDescription, tvRecentAdvisorsTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing tvEmptyMessage yields a message ending in id/tvEmptyMessage rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
