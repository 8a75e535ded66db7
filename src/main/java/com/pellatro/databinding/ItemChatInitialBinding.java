/*
 * Binds the views of the item_chat_initial layout into one immutable holder. inflate builds the
 * view tree and hands its root to bind, which looks up the imageView5 image view and the
 * tv_average_time text view and wraps them with the root. bind can also be called alone on a tree
 * inflated elsewhere; it throws a NullPointerException naming the first id it cannot find.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemChatInitialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView tvAverageTime;

  private ItemChatInitialBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView5,
      @NonNull TextView tvAverageTime) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.tvAverageTime = tvAverageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatInitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false for attach lets the parent supply layout parameters, while the
    // call still returns the inflated root itself, which bind needs; attaching here would return
    // the parent instead.
    View root = inflater.inflate(R.layout.item_chat_initial, parent, false);
    // A true flag needs a non-null parent, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatInitialBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.tv_average_time;
      TextView tvAverageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageTime == null) {
        break missingId;
      }

      return new ItemChatInitialBinding((LinearLayout) rootView, imageView5, tvAverageTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
