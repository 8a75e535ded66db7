package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemAdvisorsListHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Final and set once; every read returns the same RecyclerView that bind found.
   */
  @NonNull
  public final RecyclerView rvAdvisors;

  private ItemAdvisorsListHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAdvisors) {
    this.rootView = rootView;
    this.rvAdvisors = rvAdvisors;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvisorsListHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvisorsListHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root; the view is added to it only in the step below,
    // never by the inflater.
    View root = inflater.inflate(R.layout.item_advisors_list_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvisorsListHorizontalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // With a single required child, any thrown message can only name rvAdvisors.
      id = R.id.rvAdvisors;
      RecyclerView rvAdvisors = ViewBindings.findChildViewById(rootView, id);
      if (rvAdvisors == null) {
        break missingId;
      }

      // The root cast happens only after rvAdvisors is found, so a non-ConstraintLayout root with
      // that child fails here with ClassCastException rather than with the missing-view error.
      return new ItemAdvisorsListHorizontalBinding((ConstraintLayout) rootView, rvAdvisors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
