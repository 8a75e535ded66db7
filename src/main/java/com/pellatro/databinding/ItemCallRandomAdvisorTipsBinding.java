/*
 * Binds the item_call_random_advisor_tips layout, whose LinearLayout root holds a single
 * AppCompatTextView that is looked up by id. Both inflate overloads end in bind, and bind
 * constructs the binding only after that text view is found.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemCallRandomAdvisorTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind takes it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final AppCompatTextView tvTipName;

  private ItemCallRandomAdvisorTipsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull AppCompatTextView tvTipName) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvTipName = tvTipName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallRandomAdvisorTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallRandomAdvisorTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root, which bind expects; attaching to
    // parent is done by hand below only when asked for.
    View root = inflater.inflate(R.layout.item_call_random_advisor_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallRandomAdvisorTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in the exception below.
    int id;
    missingId: {
      // The root is taken by casting because ViewBindings.findChildViewById searches only below
      // rootView, so an id on the root itself would not be found.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tvTipName;
      AppCompatTextView tvTipName = ViewBindings.findChildViewById(rootView, id);
      if (tvTipName == null) {
        break missingId;
      }

      return new ItemCallRandomAdvisorTipsBinding((LinearLayout) rootView, llContainer, tvTipName);
    }
    // Reached only when tvTipName is missing, since it is the single lookup inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
