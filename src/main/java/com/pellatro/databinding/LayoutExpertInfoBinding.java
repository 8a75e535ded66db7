/*
 * Binds layout_expert_info, whose LinearLayout root holds a call/chat button view, a flagged
 * avatar, a rating bar, an inner content layout and five text views for title, category,
 * description, reviews count and status. inflate creates the tree and delegates to bind, which
 * looks up nine children by id, reuses the root itself as parent, and throws if any child is
 * missing. Holding the binding lets a caller fill these views without repeated findViewById calls.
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

import com.pellatro.R;
import com.pellatro.views.CallChatButtons;
import com.pellatro.views.FlaggedAvatar;
import com.pellatro.views.SimpleRatingBar;

public final class LayoutExpertInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CallChatButtons callChatButtons;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FlaggedAvatar flaggedAvatar;

  /**
   * Not looked up: bind stores the root itself here, so parent and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final SimpleRatingBar ratingBar;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvReviewsCount;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private LayoutExpertInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CallChatButtons callChatButtons, @NonNull LinearLayout content,
      @NonNull FlaggedAvatar flaggedAvatar, @NonNull LinearLayout parent,
      @NonNull SimpleRatingBar ratingBar, @NonNull TextView tvCategory,
      @NonNull TextView tvDescription, @NonNull TextView tvReviewsCount,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.callChatButtons = callChatButtons;
    this.content = content;
    this.flaggedAvatar = flaggedAvatar;
    this.parent = parent;
    this.ratingBar = ratingBar;
    this.tvCategory = tvCategory;
    this.tvDescription = tvDescription;
    this.tvReviewsCount = tvReviewsCount;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpertInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpertInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here is the inflate argument, not the field of the same name; it only supplies layout
    // params until the optional addView below, which needs it non-null.
    View root = inflater.inflate(R.layout.layout_expert_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpertInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow a fixed order and the first null wins; id is set before each one so the
    // exception names that view.
    missingId: {
      id = R.id.call_chat_buttons;
      // Each cast assumes the layout declares these exact view classes; a different class there
      // throws ClassCastException rather than the missing-view exception.
      CallChatButtons callChatButtons = (CallChatButtons) rootView.findViewById(id);
      if (callChatButtons == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.flagged_avatar;
      FlaggedAvatar flaggedAvatar = (FlaggedAvatar) rootView.findViewById(id);
      if (flaggedAvatar == null) {
        break missingId;
      }

      // The root needs no lookup, so id is left as it was; the cast throws ClassCastException when
      // the root is not a LinearLayout, before any later lookup runs.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.rating_bar;
      SimpleRatingBar ratingBar = (SimpleRatingBar) rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = (TextView) rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_reviews_count;
      TextView tvReviewsCount = (TextView) rootView.findViewById(id);
      if (tvReviewsCount == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutExpertInfoBinding((LinearLayout) rootView, callChatButtons, content,
          flaggedAvatar, parent, ratingBar, tvCategory, tvDescription, tvReviewsCount, tvStatus,
          tvTitle);
    }
    // Converts the missing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
