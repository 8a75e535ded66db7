/*
 * Binds the layout_chat_toolbar layout, whose root is a Toolbar containing an info button, a
 * Chronometer, a LinearLayout pause_view and three TextViews. bind looks up the six children in
 * order and then reuses the root itself as the toolbar field, so getRoot() and toolbar return the
 * same object. A missing child ends bind with a NullPointerException naming it. The inflate
 * overloads create the views and always end in bind.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class LayoutChatToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton buttonInfo;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final LinearLayout pauseView;

  @NonNull
  public final TextView textBalance;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textStatus;

  /**
   * Same object as rootView, exposed as a public field so callers can reach the Toolbar without
   * getRoot.
   */
  @NonNull
  public final Toolbar toolbar;

  private LayoutChatToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageButton buttonInfo,
      @NonNull Chronometer chronometer, @NonNull LinearLayout pauseView,
      @NonNull TextView textBalance, @NonNull TextView textName, @NonNull TextView textStatus,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonInfo = buttonInfo;
    this.chronometer = chronometer;
    this.pauseView = pauseView;
    this.textBalance = textBalance;
    this.textName = textName;
    this.textStatus = textStatus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the Toolbar gets no parent-derived layout params at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_toolbar, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatToolbarBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button_info;
      ImageButton buttonInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.pause_view;
      LinearLayout pauseView = ViewBindings.findChildViewById(rootView, id);
      if (pauseView == null) {
        break missingId;
      }

      // text_balance is the same id that the feedback toolbar binding uses; each binding searches
      // only under its own root, so the two do not clash.
      id = R.id.text_balance;
      TextView textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step cannot trigger the missing-id
      // path.
      Toolbar toolbar = (Toolbar) rootView;

      return new LayoutChatToolbarBinding((Toolbar) rootView, buttonInfo, chronometer, pauseView,
          textBalance, textName, textStatus, toolbar);
    }
    // Only the six searched ids can land here, namely the first one in the order above whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
