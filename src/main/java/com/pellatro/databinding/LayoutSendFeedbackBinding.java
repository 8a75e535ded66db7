/*
 * Binds the send-feedback layout to its close image and its MaterialButton share button, with the
 * LinearLayout root also exposed as fedbackContentView. inflate loads the layout and hands the
 * root to bind, which finds the two children in order and throws with the resource name of the
 * first one it cannot find. getRoot and fedbackContentView return the same view, and all fields
 * are final once built.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pellatro.R;

public final class LayoutSendFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final MaterialButton buttonShare;

  @NonNull
  public final LinearLayout fedbackContentView;

  private LayoutSendFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonClose, @NonNull MaterialButton buttonShare,
      @NonNull LinearLayout fedbackContentView) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonShare = buttonShare;
    this.fedbackContentView = fedbackContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; the root is attached by the check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_send_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendFeedbackBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.button_close;
      // The close control is bound as a plain ImageView, not a button type; a view with this ID of
      // another class makes the typed assignment throw ClassCastException.
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_share;
      // Found only after the close image is present, so when both are missing the error names
      // button_close.
      MaterialButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      // No lookup: the root is reused, so a root that is not a LinearLayout fails this cast after
      // both children were found.
      LinearLayout fedbackContentView = (LinearLayout) rootView;

      return new LayoutSendFeedbackBinding((LinearLayout) rootView, buttonClose, buttonShare,
          fedbackContentView);
    }
    // id is whichever lookup failed last, for example R.id.button_share when only the share button
    // is absent, and getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
