/*
 * Gives typed access to the item_add_credit_short layout, whose FrameLayout root holds an
 * AddCreditButtonShort. inflate loads the layout, optionally attaches it, and passes the root to
 * bind. bind looks up the one button by id and throws a NullPointerException naming that id if it
 * is absent. The root is exposed twice, as getRoot and as content.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellatro.R;
import com.pellatro.views.AddCreditButtonShort;

public final class ItemAddCreditShortBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AddCreditButtonShort buttonShort;

  @NonNull
  public final FrameLayout content;

  private ItemAddCreditShortBinding(@NonNull FrameLayout rootView,
      @NonNull AddCreditButtonShort buttonShort, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.buttonShort = buttonShort;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCreditShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then calls addView when asked, which needs a
   * non-null parent.
   */
  @NonNull
  public static ItemAddCreditShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_credit_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCreditShortBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_short;
      // A view with this id that is not an AddCreditButtonShort makes this assignment throw
      // ClassCastException.
      AddCreditButtonShort buttonShort = rootView.findViewById(id);
      if (buttonShort == null) {
        break missingId;
      }

      // Taken from the root, not looked up; the cast fails if the root is not a FrameLayout.
      FrameLayout content = (FrameLayout) rootView;

      return new ItemAddCreditShortBinding((FrameLayout) rootView, buttonShort, content);
    }
    // The only lookup is button_short, so that is the sole id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
