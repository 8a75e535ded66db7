/*
 * Gives typed access to the item_expert_private_message_land layout: a LinearLayout root and three
 * children found by id. The inflate methods build the view tree and pass it to bind, which also
 * accepts a tree inflated elsewhere. bind checks the children in order and constructs the binding
 * only once all of them exist. Field names, types and lookup order match those of the port binding
 * in this package.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemExpertPrivateMessageLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final RadioButton rbSelect;

  @NonNull
  public final FrameLayout rbSelectContainer;

  private ItemExpertPrivateMessageLandBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout container, @NonNull View divider, @NonNull RadioButton rbSelect,
      @NonNull FrameLayout rbSelectContainer) {
    this.root = root;
    this.container = container;
    this.divider = divider;
    this.rbSelect = rbSelect;
    this.rbSelectContainer = rbSelectContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemExpertPrivateMessageLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpertPrivateMessageLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expert_private_message_land, parent, false);
    // Attaching is done here rather than by the inflater, so a true flag with a null parent fails
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpertPrivateMessageLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a LinearLayout ends with ClassCastException before any child is
      // checked.
      LinearLayout container = (LinearLayout) rootView;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      RadioButton rbSelect = ViewBindings.findChildViewById(rootView, R.id.rb_select);
      if (rbSelect == null) {
        id = R.id.rb_select;
        break missingId;
      }
      FrameLayout rbSelectContainer = ViewBindings.findChildViewById(rootView, R.id.rb_select_container);
      if (rbSelectContainer == null) {
        id = R.id.rb_select_container;
        break missingId;
      }

      return new ItemExpertPrivateMessageLandBinding((LinearLayout) rootView, container, divider,
          rbSelect, rbSelectContainer);
    }
    // getResourceName gives the readable name of the first missing id, e.g. rb_select when both
    // rb_select and rb_select_container are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
