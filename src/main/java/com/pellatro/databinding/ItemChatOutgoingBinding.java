/*
 * Binds the views of the item_chat_outgoing layout into one immutable holder. inflate creates the
 * tree from the layout and passes its root to bind, which looks up nine child views in a fixed
 * order and stops at the first missing one, throwing a NullPointerException that names that id.
 * The root must be a ConstraintLayout; it is stored both as the root and as the content field, so
 * getRoot() and content refer to the same view.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemChatOutgoingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMessage;

  @NonNull
  public final ConstraintLayout clRepliedMessage;

  /**
   * Not looked up by id: bind assigns the root view itself here, so changes made through this
   * field apply to the whole item.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * Typed as plain View, so the divider may be any widget class in the layout without breaking the
   * lookup.
   */
  @NonNull
  public final View ivDivider;

  @NonNull
  public final AppCompatImageView ivStatus;

  /**
   * The layout must declare this view as EmojiAppCompatTextView or a subclass; any other type
   * makes the assignment from the lookup in bind fail with a ClassCastException.
   */
  @NonNull
  public final EmojiAppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvOpponentName;

  @NonNull
  public final AppCompatTextView tvRepliedMessage;

  @NonNull
  public final AppCompatTextView tvRetry;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemChatOutgoingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMessage, @NonNull ConstraintLayout clRepliedMessage,
      @NonNull ConstraintLayout content, @NonNull View ivDivider,
      @NonNull AppCompatImageView ivStatus, @NonNull EmojiAppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvOpponentName, @NonNull AppCompatTextView tvRepliedMessage,
      @NonNull AppCompatTextView tvRetry, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.clMessage = clMessage;
    this.clRepliedMessage = clRepliedMessage;
    this.content = content;
    this.ivDivider = ivDivider;
    this.ivStatus = ivStatus;
    this.tvMessage = tvMessage;
    this.tvOpponentName = tvOpponentName;
    this.tvRepliedMessage = tvRepliedMessage;
    this.tvRetry = tvRetry;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; with attach false the call returns the
    // inflated ConstraintLayout itself, which bind casts to its root type.
    View root = inflater.inflate(R.layout.item_chat_outgoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatOutgoingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by resource name.
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the error path with id
    // still holding the view that failed; for example, if tvRetry is missing, clMessage through
    // tvOpponentName are found first and the message names tvRetry.
    missingId: {
      id = R.id.clMessage;
      ConstraintLayout clMessage = ViewBindings.findChildViewById(rootView, id);
      if (clMessage == null) {
        break missingId;
      }

      id = R.id.clRepliedMessage;
      ConstraintLayout clRepliedMessage = ViewBindings.findChildViewById(rootView, id);
      if (clRepliedMessage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, once the first
      // two lookups have succeeded, whatever the remaining children are.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.ivDivider;
      View ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      EmojiAppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvOpponentName;
      AppCompatTextView tvOpponentName = ViewBindings.findChildViewById(rootView, id);
      if (tvOpponentName == null) {
        break missingId;
      }

      id = R.id.tvRepliedMessage;
      AppCompatTextView tvRepliedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRepliedMessage == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      AppCompatTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemChatOutgoingBinding((ConstraintLayout) rootView, clMessage, clRepliedMessage,
          content, ivDivider, ivStatus, tvMessage, tvOpponentName, tvRepliedMessage, tvRetry, tvTime
          );
    }
    // getResourceName gives the full package:type/entry form of the id, so the message points at
    // the exact entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
