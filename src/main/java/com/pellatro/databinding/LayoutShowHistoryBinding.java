/*
 * Gives typed access to the layout_show_history tree: its LinearLayout root, a divider view and a
 * text view. inflate creates the tree and hands it to bind, which checks that the two searched
 * children exist before building the holder.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class LayoutShowHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final LinearLayout layoutShowHistory;

  @NonNull
  public final TextView textShowHistory;

  private LayoutShowHistoryBinding(@NonNull LinearLayout rootView, @NonNull View dividerBottom,
      @NonNull LinearLayout layoutShowHistory, @NonNull TextView textShowHistory) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.layoutShowHistory = layoutShowHistory;
    this.textShowHistory = textShowHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShowHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_show_history, parent, false);
    // parent must be non-null when attachToParent is true. The inflate call above only borrows
    // parent for layout params and does not attach the view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and id keeps the one being tried. If divider_bottom is missing,
      // text_show_history is never searched and the exception names divider_bottom.
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // layoutShowHistory is the root itself, taken by cast rather than by search, so it is the
      // same object getRoot returns. A root of any other class throws ClassCastException here.
      LinearLayout layoutShowHistory = (LinearLayout) rootView;

      id = R.id.text_show_history;
      TextView textShowHistory = ViewBindings.findChildViewById(rootView, id);
      if (textShowHistory == null) {
        break missingId;
      }

      return new LayoutShowHistoryBinding((LinearLayout) rootView, dividerBottom, layoutShowHistory,
          textShowHistory);
    }
    // Converts the numeric ID left in id into its resource name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
