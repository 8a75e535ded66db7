/*
 * Holds typed references to the views of the item_chats_half_advisors layout: a ConstraintLayout
 * root with a CallChatButtons group, an advisors RecyclerView and two text views. Both inflate
 * overloads build the view tree and hand it to bind. bind looks up each required child by id and
 * throws if one is absent, so a returned binding always has all four children set.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.CallChatButtons;

/**
 * The only way to get an instance is through bind, because the constructor is private, so every
 * public field is assigned once and never left null.
 */
public final class ItemChatsHalfAdvisorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CallChatButtons ccbButtons;

  @NonNull
  public final RecyclerView rvAdvisors;

  @NonNull
  public final AppCompatTextView tvAdvisorName;

  @NonNull
  public final AppCompatTextView tvCarouselTitle;

  private ItemChatsHalfAdvisorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CallChatButtons ccbButtons, @NonNull RecyclerView rvAdvisors,
      @NonNull AppCompatTextView tvAdvisorName, @NonNull AppCompatTextView tvCarouselTitle) {
    this.rootView = rootView;
    this.ccbButtons = ccbButtons;
    this.rvAdvisors = rvAdvisors;
    this.tvAdvisorName = tvAdvisorName;
    this.tvCarouselTitle = tvCarouselTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemChatsHalfAdvisorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatsHalfAdvisorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent's layout params apply without adding
    // the view yet. The manual addView below does the attaching, so a true flag with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.item_chats_half_advisors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatsHalfAdvisorsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id. For
    // example, if ccbButtons is found but rvAdvisors is not, id is R.id.rvAdvisors and the message
    // ends in id/rvAdvisors.
    missingId: {
      id = R.id.ccbButtons;
      CallChatButtons ccbButtons = ViewBindings.findChildViewById(rootView, id);
      if (ccbButtons == null) {
        break missingId;
      }

      id = R.id.rvAdvisors;
      RecyclerView rvAdvisors = ViewBindings.findChildViewById(rootView, id);
      if (rvAdvisors == null) {
        break missingId;
      }

      id = R.id.tvAdvisorName;
      AppCompatTextView tvAdvisorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvisorName == null) {
        break missingId;
      }

      id = R.id.tvCarouselTitle;
      AppCompatTextView tvCarouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarouselTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemChatsHalfAdvisorsBinding((ConstraintLayout) rootView, ccbButtons, rvAdvisors,
          tvAdvisorName, tvCarouselTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
