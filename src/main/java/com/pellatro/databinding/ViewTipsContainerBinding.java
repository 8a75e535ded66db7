/*
 * Binds the tip layout: a LinearLayout root with a cancel button, a text view and a nested
 * LinearLayout with id tip_buttons. inflate builds the tree and bind resolves the three children
 * by id. bind returns the binding only when all three are present and throws otherwise.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ViewTipsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final TextView textTipAdvisor;

  /**
   * bind resolves no individual views inside this container, so code working with its contents has
   * to go through this LinearLayout.
   */
  @NonNull
  public final LinearLayout tipButtons;

  private ViewTipsContainerBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull TextView textTipAdvisor, @NonNull LinearLayout tipButtons) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.textTipAdvisor = textTipAdvisor;
    this.tipButtons = tipButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTipsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTipsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tips_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTipsContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.text_tip_advisor;
      TextView textTipAdvisor = ViewBindings.findChildViewById(rootView, id);
      if (textTipAdvisor == null) {
        break missingId;
      }

      id = R.id.tip_buttons;
      LinearLayout tipButtons = ViewBindings.findChildViewById(rootView, id);
      if (tipButtons == null) {
        break missingId;
      }

      return new ViewTipsContainerBinding((LinearLayout) rootView, buttonCancel, textTipAdvisor,
          tipButtons);
    }
    // Reached only through a break; the message carries the resource name of the missing id rather
    // than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
