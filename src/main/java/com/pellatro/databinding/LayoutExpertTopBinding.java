/*
 * Binds the expert header layout to fourteen typed view fields: buttons, a CallChatButtons view, a
 * card, containers, an icon, a SimpleRatingBar and four text views. A caller inflates the layout,
 * or passes an existing root to bind. bind resolves each child by id in declaration order and
 * constructs the immutable binding only when every lookup succeeds. The first absent id ends the
 * search with a NullPointerException carrying its resource name, and later ids are never checked.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.CallChatButtons;
import com.pellatro.views.SimpleRatingBar;

/**
 * Instances hold final references only, so a binding stays tied to the one view tree it was built
 * from. Inflating again yields a separate binding.
 */
public final class LayoutExpertTopBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view handed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAddToFavouritesTop;

  @NonNull
  public final ImageButton buttonNotificationTop;

  /**
   * Typed as the app's own CallChatButtons view. A view carrying this id but of another class
   * fails the assignment cast in bind with ClassCastException.
   */
  @NonNull
  public final CallChatButtons callChatButtonsTop;

  @NonNull
  public final CardView cardViewTop;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout contentTop;

  @NonNull
  public final ImageView ivIconTop;

  @NonNull
  public final LinearLayout parentTop;

  @NonNull
  public final SimpleRatingBar ratingBarTop;

  @NonNull
  public final LinearLayout titleStatusContainer;

  @NonNull
  public final TextView tvCategoryTop;

  @NonNull
  public final TextView tvRateTop;

  @NonNull
  public final TextView tvStatusTop;

  @NonNull
  public final TextView tvTitleTop;

  /**
   * Performs no checks of its own, so bind is responsible for passing fifteen non-null views in
   * this parameter order.
   */
  private LayoutExpertTopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnAddToFavouritesTop, @NonNull ImageButton buttonNotificationTop,
      @NonNull CallChatButtons callChatButtonsTop, @NonNull CardView cardViewTop,
      @NonNull RelativeLayout container, @NonNull LinearLayout contentTop,
      @NonNull ImageView ivIconTop, @NonNull LinearLayout parentTop,
      @NonNull SimpleRatingBar ratingBarTop, @NonNull LinearLayout titleStatusContainer,
      @NonNull TextView tvCategoryTop, @NonNull TextView tvRateTop, @NonNull TextView tvStatusTop,
      @NonNull TextView tvTitleTop) {
    this.rootView = rootView;
    this.btnAddToFavouritesTop = btnAddToFavouritesTop;
    this.buttonNotificationTop = buttonNotificationTop;
    this.callChatButtonsTop = callChatButtonsTop;
    this.cardViewTop = cardViewTop;
    this.container = container;
    this.contentTop = contentTop;
    this.ivIconTop = ivIconTop;
    this.parentTop = parentTop;
    this.ratingBarTop = ratingBarTop;
    this.titleStatusContainer = titleStatusContainer;
    this.tvCategoryTop = tvCategoryTop;
    this.tvRateTop = tvRateTop;
    this.tvStatusTop = tvStatusTop;
    this.tvTitleTop = tvTitleTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpertTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching. The caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpertTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root, not parent. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_expert_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpertTopBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Each step overwrites id before its lookup, so on a break id names the view that failed. For
    // example, if card_view_top and tv_title_top are both missing, the search stops at
    // card_view_top, the fourth check, and only that id is reported.
    missingId: {
      id = R.id.btn_add_to_favourites_top;
      ImageButton btnAddToFavouritesTop = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToFavouritesTop == null) {
        break missingId;
      }

      id = R.id.button_notification_top;
      ImageButton buttonNotificationTop = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotificationTop == null) {
        break missingId;
      }

      id = R.id.call_chat_buttons_top;
      CallChatButtons callChatButtonsTop = ViewBindings.findChildViewById(rootView, id);
      if (callChatButtonsTop == null) {
        break missingId;
      }

      id = R.id.card_view_top;
      CardView cardViewTop = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTop == null) {
        break missingId;
      }

      // The lookup walks rootView's children in order. If several descendants share this id, the
      // first one found is bound.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_top;
      LinearLayout contentTop = ViewBindings.findChildViewById(rootView, id);
      if (contentTop == null) {
        break missingId;
      }

      id = R.id.iv_icon_top;
      ImageView ivIconTop = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTop == null) {
        break missingId;
      }

      id = R.id.parent_top;
      LinearLayout parentTop = ViewBindings.findChildViewById(rootView, id);
      if (parentTop == null) {
        break missingId;
      }

      id = R.id.rating_bar_top;
      // Typed as the app's SimpleRatingBar. A rating view of another class with this id fails the
      // cast here.
      SimpleRatingBar ratingBarTop = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarTop == null) {
        break missingId;
      }

      id = R.id.title_status_container;
      LinearLayout titleStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleStatusContainer == null) {
        break missingId;
      }

      id = R.id.tv_category_top;
      TextView tvCategoryTop = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTop == null) {
        break missingId;
      }

      id = R.id.tv_rate_top;
      TextView tvRateTop = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTop == null) {
        break missingId;
      }

      id = R.id.tv_status_top;
      TextView tvStatusTop = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTop == null) {
        break missingId;
      }

      id = R.id.tv_title_top;
      TextView tvTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTop == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null. The root must be a LinearLayout
      // or the cast throws ClassCastException.
      return new LayoutExpertTopBinding((LinearLayout) rootView, btnAddToFavouritesTop,
          buttonNotificationTop, callChatButtonsTop, cardViewTop, container, contentTop, ivIconTop,
          parentTop, ratingBarTop, titleStatusContainer, tvCategoryTop, tvRateTop, tvStatusTop,
          tvTitleTop);
    }
    // getResourceName converts the last assigned id into its full resource name for the message.
    // The exception is a NullPointerException even though no null reference was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
