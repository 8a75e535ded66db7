/*
 * Wraps the remove-locale dialog layout and exposes its three required TextViews: cancel, delete
 * and permission. inflate always inflates detached, adds the root to parent only when attachToRoot
 * is true, and passes it to bind. bind looks up the children in a fixed order and stops at the
 * first one that is absent.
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

public final class DialogRemoveLocaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView textPermission;

  private DialogRemoveLocaleBinding(@NonNull LinearLayout rootView, @NonNull TextView textCancel,
      @NonNull TextView textDelete, @NonNull TextView textPermission) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textDelete = textDelete;
    this.textPermission = textPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveLocaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveLocaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // false makes inflate return the layout root rather than parent; parent must be non-null when
    // attachToRoot is true.
    View root = inflater.inflate(R.layout.dialog_remove_locale, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveLocaleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id, so when a break leaves the block, id holds the first
      // missing view.
      id = R.id.textCancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_delete;
      TextView textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.text_permission;
      TextView textPermission = ViewBindings.findChildViewById(rootView, id);
      if (textPermission == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogRemoveLocaleBinding((LinearLayout) rootView, textCancel, textDelete,
          textPermission);
    }
    // Example: if textCancel is found but text_delete is not, id is R.id.text_delete and the
    // message ends with a resource name ending in id/text_delete; text_permission is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
