/*
 * Binds the item_text_header layout, a FrameLayout root with one text view exposed as
 * textTopRated. inflate produces the views and hands them to bind; bind fails fast if that text is
 * absent.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellatro.R;

public final class ItemTextHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textTopRated;

  private ItemTextHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView textTopRated) {
    this.rootView = rootView;
    this.textTopRated = textTopRated;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the root out of parent until the explicit addView below, which runs
    // only with attachToParent set and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_text_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_top_rated;
      TextView textTopRated = (TextView) rootView.findViewById(id);
      if (textTopRated == null) {
        break missingId;
      }

      return new ItemTextHeaderBinding((FrameLayout) rootView, textTopRated);
    }
    // id still holds R.id.text_top_rated here, the only view looked up, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
