/*
 * Wraps the item_advisors_expert_light layout so callers reach its root, avatar, status view and
 * name text through typed fields. Both inflate overloads end in bind, which resolves every child
 * once and builds an immutable holder. After that, getRoot and the fields hand back those same
 * views with no further lookup. bind needs a root that is a ConstraintLayout containing all three
 * ids, or it throws.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.FlaggedAvatar;
import com.pellatro.views.StatusView;

public final class ItemAdvisorsExpertLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child: bind assigns the root itself here, so clContainer and getRoot return one object.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FlaggedAvatar faAvatar;

  @NonNull
  public final StatusView svStatus;

  @NonNull
  public final TextView tvName;

  private ItemAdvisorsExpertLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull FlaggedAvatar faAvatar,
      @NonNull StatusView svStatus, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.faAvatar = faAvatar;
    this.svStatus = svStatus;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvisorsExpertLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvisorsExpertLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_advisors_expert_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvisorsExpertLightBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when children are missing.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.faAvatar;
      FlaggedAvatar faAvatar = ViewBindings.findChildViewById(rootView, id);
      if (faAvatar == null) {
        break missingId;
      }

      id = R.id.svStatus;
      StatusView svStatus = ViewBindings.findChildViewById(rootView, id);
      if (svStatus == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemAdvisorsExpertLightBinding((ConstraintLayout) rootView, clContainer,
          faAvatar, svStatus, tvName);
    }
    // getResourceName yields the qualified package:type/entry form, so a tree lacking only tvName
    // produces a message ending in tvName's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
