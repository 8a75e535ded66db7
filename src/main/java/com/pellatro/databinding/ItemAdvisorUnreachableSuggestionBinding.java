/*
 * Binds the item_advisor_unreachable_suggestion layout, a LinearLayout root holding the app's own
 * CallChatButtons, FlaggedAvatar and SimpleRatingBar views plus five text views and an inner
 * LinearLayout. inflate builds the layout and always routes it through bind; bind may also be used
 * directly on a view inflated elsewhere. bind checks eight child ids in field order, casting the
 * root partway through, and fails with a NullPointerException naming the first absent id. The root
 * appears twice in the result, as getRoot and as the public parent field.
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
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.CallChatButtons;
import com.pellatro.views.FlaggedAvatar;
import com.pellatro.views.SimpleRatingBar;

public final class ItemAdvisorUnreachableSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CallChatButtons callChatButtons;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FlaggedAvatar flaggedAvatar;

  /**
   * parent is not a child view but the root itself, so changes made through it, such as padding or
   * background, apply to the whole item.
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

  private ItemAdvisorUnreachableSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull CallChatButtons callChatButtons, @NonNull LinearLayout content,
      @NonNull FlaggedAvatar flaggedAvatar, @NonNull LinearLayout parent,
      @NonNull SimpleRatingBar ratingBar, @NonNull TextView tvCategory,
      @NonNull TextView tvDescription, @NonNull TextView tvReviewsCount, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle) {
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
  public static ItemAdvisorUnreachableSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false; the caller
    // must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvisorUnreachableSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, which here only uses parent to build layout
    // params; the root is attached by addView below when requested.
    View root = inflater.inflate(R.layout.item_advisor_unreachable_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvisorUnreachableSuggestionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.call_chat_buttons;
      CallChatButtons callChatButtons = ViewBindings.findChildViewById(rootView, id);
      if (callChatButtons == null) {
        break missingId;
      }

      // content is found among the root's children by id, so unlike parent it is a separate view
      // below the root.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.flagged_avatar;
      FlaggedAvatar flaggedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flaggedAvatar == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a missing call_chat_buttons, content or
      // flagged_avatar is reported before a root of the wrong type raises ClassCastException.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.rating_bar;
      SimpleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_reviews_count;
      TextView tvReviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewsCount == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every argument here has passed its null check, which keeps the @NonNull fields true.
      return new ItemAdvisorUnreachableSuggestionBinding((LinearLayout) rootView, callChatButtons,
          content, flaggedAvatar, parent, ratingBar, tvCategory, tvDescription, tvReviewsCount,
          tvStatus, tvTitle);
    }
    // id still holds the failed lookup's id; e.g. a missing tv_status yields a message ending in a
    // name of the form package:id/tv_status, and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
