/*
 * Wraps the layout_union_sender_name layout, whose root is itself the only view: a TextView
 * exposed both through getRoot and as textSenderName. Because there are no children to search,
 * bind simply checks for null and casts the root.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellatro.R;

public final class LayoutUnionSenderNameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textSenderName;

  private LayoutUnionSenderNameBinding(@NonNull TextView rootView,
      @NonNull TextView textSenderName) {
    this.rootView = rootView;
    this.textSenderName = textSenderName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnionSenderNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnionSenderNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_union_sender_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnionSenderNameBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit check is the only guard against a null root and
    // gives the exception a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textSenderName is the root itself, so setting its text changes the root view. A root that is
    // not a TextView throws ClassCastException here.
    TextView textSenderName = (TextView) rootView;

    return new LayoutUnionSenderNameBinding((TextView) rootView, textSenderName);
  }
}
