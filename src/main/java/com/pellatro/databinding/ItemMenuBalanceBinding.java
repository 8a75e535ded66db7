/*
 * Gives typed access to the item_menu_balance layout: a FrameLayout root with one tvBalance text
 * view found by id. Both inflate methods pass the new tree to bind, which throws if tvBalance is
 * absent and otherwise wraps the root.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemMenuBalanceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppCompatTextView tvBalance;

  private ItemMenuBalanceBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView tvBalance) {
    this.root = root;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMenuBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below attaches the view when asked,
    // and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, R.id.tvBalance);
      if (tvBalance == null) {
        id = R.id.tvBalance;
        break missingId;
      }
      // A root that is not a FrameLayout throws ClassCastException here, after tvBalance has been
      // found.
      return new ItemMenuBalanceBinding((FrameLayout) rootView, tvBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With a single lookup, the only name this message can carry is that of tvBalance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
