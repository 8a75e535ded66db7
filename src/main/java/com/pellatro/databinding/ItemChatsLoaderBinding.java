/*
 * Binds the item_chats_loader layout, a ConstraintLayout root holding a circular progress
 * indicator. The root is also exposed as clRandomAdvisor, so pbLoader is the only view that is
 * looked up. inflate builds the tree and passes it to bind, which throws if the indicator is
 * missing.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pellatro.R;

public final class ItemChatsLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout clRandomAdvisor;

  @NonNull
  public final CircularProgressIndicator pbLoader;

  private ItemChatsLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRandomAdvisor, @NonNull CircularProgressIndicator pbLoader) {
    this.rootView = rootView;
    this.clRandomAdvisor = clRandomAdvisor;
    this.pbLoader = pbLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatsLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatsLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, and attaching happens only when the
    // caller asks for it; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chats_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatsLoaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    ConstraintLayout clRandomAdvisor = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // With only one required child, reaching the throw always means pbLoader was not found.
      id = R.id.pbLoader;
      CircularProgressIndicator pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      return new ItemChatsLoaderBinding((ConstraintLayout) rootView, clRandomAdvisor, pbLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
