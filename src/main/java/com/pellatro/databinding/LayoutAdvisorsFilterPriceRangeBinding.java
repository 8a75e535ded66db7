/*
 * Binds the layout_advisors_filter_price_range layout: a range slider and three price text views
 * under a ConstraintLayout root. Both inflate overloads end in bind, which finds each child by id
 * in a fixed order. It then either passes all four views to the private constructor or throws,
 * naming the first id it did not find. Fields are final and set once, so each inflation needs its
 * own binding.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.pellatro.R;

public final class LayoutAdvisorsFilterPriceRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final AppCompatTextView tvAvgPrice;

  @NonNull
  public final AppCompatTextView tvMaxPrice;

  @NonNull
  public final AppCompatTextView tvMinPrice;

  private LayoutAdvisorsFilterPriceRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RangeSlider rangeSlider, @NonNull AppCompatTextView tvAvgPrice,
      @NonNull AppCompatTextView tvMaxPrice, @NonNull AppCompatTextView tvMinPrice) {
    this.rootView = rootView;
    this.rangeSlider = rangeSlider;
    this.tvAvgPrice = tvAvgPrice;
    this.tvMaxPrice = tvMaxPrice;
    this.tvMinPrice = tvMinPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdvisorsFilterPriceRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view unattached and gives the inflater no parent to build layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdvisorsFilterPriceRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root instead of the
    // parent, and that root is the view bind must search; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_advisors_filter_price_range, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdvisorsFilterPriceRangeBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rangeSlider;
      RangeSlider rangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.tvAvgPrice;
      AppCompatTextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPrice == null) {
        break missingId;
      }

      id = R.id.tvMaxPrice;
      AppCompatTextView tvMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPrice == null) {
        break missingId;
      }

      id = R.id.tvMinPrice;
      AppCompatTextView tvMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPrice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new LayoutAdvisorsFilterPriceRangeBinding((ConstraintLayout) rootView, rangeSlider,
          tvAvgPrice, tvMaxPrice, tvMinPrice);
    }
    // id still holds the id whose lookup returned null, since each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
