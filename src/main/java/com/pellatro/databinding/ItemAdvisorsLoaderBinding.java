package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pellatro.R;

public final class ItemAdvisorsLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root, not a separate child; bind assigns it from the cast root.
   */
  @NonNull
  public final ConstraintLayout clRandomAdvisor;

  @NonNull
  public final CircularProgressIndicator pbLoader;

  private ItemAdvisorsLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRandomAdvisor, @NonNull CircularProgressIndicator pbLoader) {
    this.rootView = rootView;
    this.clRandomAdvisor = clRandomAdvisor;
    this.pbLoader = pbLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvisorsLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvisorsLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_advisors_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvisorsLoaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // The cast precedes the pbLoader lookup, so a wrong root type fails with ClassCastException
      // before the missing-view check runs.
      ConstraintLayout clRandomAdvisor = (ConstraintLayout) rootView;

      id = R.id.pbLoader;
      CircularProgressIndicator pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      return new ItemAdvisorsLoaderBinding((ConstraintLayout) rootView, clRandomAdvisor, pbLoader);
    }
    // Reached only through the break, with id still holding R.id.pbLoader, the one id this method
    // checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
