/*
 * Exposes the views of the item_advisors_call_random_advisor layout, whose ConstraintLayout root
 * holds a MaterialButton, an image and three text views. Both inflate overloads inflate that
 * layout and pass it to bind, the single place where views are resolved; bind also works on a view
 * the caller inflated. Lookups run in field order, and the first missing id ends them with a
 * NullPointerException naming that id. The root doubles as clRandomAdvisor, so no child with that
 * id is searched for.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pellatro.R;

public final class ItemAdvisorsCallRandomAdvisorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCallRandomAdvisor;

  @NonNull
  public final ConstraintLayout clRandomAdvisor;

  @NonNull
  public final AppCompatImageView ivCloud;

  @NonNull
  public final AppCompatTextView tvRandomCallPrice;

  @NonNull
  public final AppCompatTextView tvTimeUnit;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemAdvisorsCallRandomAdvisorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCallRandomAdvisor, @NonNull ConstraintLayout clRandomAdvisor,
      @NonNull AppCompatImageView ivCloud, @NonNull AppCompatTextView tvRandomCallPrice,
      @NonNull AppCompatTextView tvTimeUnit, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCallRandomAdvisor = btnCallRandomAdvisor;
    this.clRandomAdvisor = clRandomAdvisor;
    this.ivCloud = ivCloud;
    this.tvRandomCallPrice = tvRandomCallPrice;
    this.tvTimeUnit = tvTimeUnit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvisorsCallRandomAdvisorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout params cannot be resolved against a
    // parent this way.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvisorsCallRandomAdvisorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params for the root from that
    // parent while leaving attachment to the addView below.
    View root = inflater.inflate(R.layout.item_advisors_call_random_advisor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvisorsCallRandomAdvisorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCallRandomAdvisor;
      MaterialButton btnCallRandomAdvisor = ViewBindings.findChildViewById(rootView, id);
      if (btnCallRandomAdvisor == null) {
        break missingId;
      }

      // The cast comes after the button lookup: a missing btnCallRandomAdvisor is reported first,
      // and only then can a non-ConstraintLayout root throw ClassCastException.
      ConstraintLayout clRandomAdvisor = (ConstraintLayout) rootView;

      id = R.id.ivCloud;
      AppCompatImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud == null) {
        break missingId;
      }

      id = R.id.tvRandomCallPrice;
      AppCompatTextView tvRandomCallPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomCallPrice == null) {
        break missingId;
      }

      id = R.id.tvTimeUnit;
      AppCompatTextView tvTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUnit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four child lookups returned views; the root is passed twice, as
      // rootView and as clRandomAdvisor.
      return new ItemAdvisorsCallRandomAdvisorBinding((ConstraintLayout) rootView,
          btnCallRandomAdvisor, clRandomAdvisor, ivCloud, tvRandomCallPrice, tvTimeUnit, tvTitle);
    }
    // For example, if tvTimeUnit is missing, the break leaves id as R.id.tvTimeUnit, tvTitle is
    // never looked up and the message names tvTimeUnit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
