/*
 * Wraps the fragment_touch_dashboard layout in an object that holds a typed, non-null reference to
 * each of its required views. Control enters through inflate, which builds the view tree and
 * passes its root to bind, or through bind alone when the tree already exists. bind looks up each
 * view by id in declaration order. It then either builds the instance through the private
 * constructor or throws NullPointerException naming the first id it could not find. Once built,
 * the fields never change, and getRoot returns the same NestedScrollView that layoutDashboard
 * refers to.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.SimpleRatingBar;

public final class FragmentTouchDashboardBinding implements ViewBinding {
  /**
   * The view bind received, cast to NestedScrollView; it is kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imageAvatar;

  /**
   * Set in bind from rootView itself rather than from an id lookup, so it is the very object
   * getRoot returns.
   */
  @NonNull
  public final NestedScrollView layoutDashboard;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final ImageButton layoutProfile;

  @NonNull
  public final LinearLayout layoutReviews;

  @NonNull
  public final LinearLayout layoutServices;

  @NonNull
  public final FrameLayout newReviews;

  @NonNull
  public final SimpleRatingBar ratingBar;

  /**
   * The three SwitchCompat fields pair by suffix with the tvCalls, tvChats and tvRandomCalls
   * groups below, each group having a base, Change and Price text view; bind resolves them in the
   * same order they are declared here.
   */
  @NonNull
  public final SwitchCompat swCalls;

  @NonNull
  public final SwitchCompat swChats;

  @NonNull
  public final SwitchCompat swRandomCalls;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNewReviewsCount;

  @NonNull
  public final TextView textReviewsCount;

  @NonNull
  public final TextView textReviewsTitle;

  @NonNull
  public final TextView textServicesCount;

  @NonNull
  public final TextView textServicesTitle;

  @NonNull
  public final TextView textSpecializing;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final AppCompatTextView tvCalls;

  @NonNull
  public final AppCompatTextView tvCallsChange;

  @NonNull
  public final AppCompatTextView tvCallsPrice;

  @NonNull
  public final AppCompatTextView tvChats;

  @NonNull
  public final AppCompatTextView tvChatsChange;

  @NonNull
  public final AppCompatTextView tvChatsPrice;

  @NonNull
  public final AppCompatTextView tvRandomCalls;

  @NonNull
  public final AppCompatTextView tvRandomCallsChange;

  @NonNull
  public final AppCompatTextView tvRandomCallsPrice;

  private FragmentTouchDashboardBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imageAvatar, @NonNull NestedScrollView layoutDashboard,
      @NonNull RelativeLayout layoutHeader, @NonNull ImageButton layoutProfile,
      @NonNull LinearLayout layoutReviews, @NonNull LinearLayout layoutServices,
      @NonNull FrameLayout newReviews, @NonNull SimpleRatingBar ratingBar,
      @NonNull SwitchCompat swCalls, @NonNull SwitchCompat swChats,
      @NonNull SwitchCompat swRandomCalls, @NonNull TextView textName,
      @NonNull TextView textNewReviewsCount, @NonNull TextView textReviewsCount,
      @NonNull TextView textReviewsTitle, @NonNull TextView textServicesCount,
      @NonNull TextView textServicesTitle, @NonNull TextView textSpecializing,
      @NonNull TextView textStatus, @NonNull AppCompatTextView tvCalls,
      @NonNull AppCompatTextView tvCallsChange, @NonNull AppCompatTextView tvCallsPrice,
      @NonNull AppCompatTextView tvChats, @NonNull AppCompatTextView tvChatsChange,
      @NonNull AppCompatTextView tvChatsPrice, @NonNull AppCompatTextView tvRandomCalls,
      @NonNull AppCompatTextView tvRandomCallsChange,
      @NonNull AppCompatTextView tvRandomCallsPrice) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.layoutDashboard = layoutDashboard;
    this.layoutHeader = layoutHeader;
    this.layoutProfile = layoutProfile;
    this.layoutReviews = layoutReviews;
    this.layoutServices = layoutServices;
    this.newReviews = newReviews;
    this.ratingBar = ratingBar;
    this.swCalls = swCalls;
    this.swChats = swChats;
    this.swRandomCalls = swRandomCalls;
    this.textName = textName;
    this.textNewReviewsCount = textNewReviewsCount;
    this.textReviewsCount = textReviewsCount;
    this.textReviewsTitle = textReviewsTitle;
    this.textServicesCount = textServicesCount;
    this.textServicesTitle = textServicesTitle;
    this.textSpecializing = textSpecializing;
    this.textStatus = textStatus;
    this.tvCalls = tvCalls;
    this.tvCallsChange = tvCallsChange;
    this.tvCallsPrice = tvCallsPrice;
    this.tvChats = tvChats;
    this.tvChatsChange = tvChatsChange;
    this.tvChatsPrice = tvChatsPrice;
    this.tvRandomCalls = tvRandomCalls;
    this.tvRandomCallsChange = tvRandomCallsChange;
    this.tvRandomCallsPrice = tvRandomCallsPrice;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Satisfies ViewBinding; the returned root is what a host attaches to its hierarchy, and every
    // view held by the public fields sits inside it.
    return rootView;
  }

  @NonNull
  public static FragmentTouchDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's LayoutParams from, so
    // the caller must attach and size the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTouchDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout attributes become LayoutParams suited to that
    // container, while attachToRoot stays false so the attaching is done by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_touch_dashboard, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere; rootView must be a NestedScrollView that contains a
   * descendant for every id looked up below, each of the declared type.
   */
  @NonNull
  public static FragmentTouchDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each assignment to id comes before its lookup, so every break leaves id naming the lookup
    // that just failed, and the compiler can treat id as assigned at the throw after the block.
    // Only the return skips that throw. Example: if both text_name and tvCalls are absent, the
    // search stops at text_name, since it is checked earlier, and only that id is reported.
    missingId: {
      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      // The dashboard scroll view is the layout's root, so it comes from casting rootView instead
      // of a lookup. A root of another type fails here with ClassCastException rather than the
      // missing-view exception. If image_avatar is also absent, the break above happens first and
      // that id is reported instead.
      NestedScrollView layoutDashboard = (NestedScrollView) rootView;

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_profile;
      ImageButton layoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfile == null) {
        break missingId;
      }

      id = R.id.layout_reviews;
      LinearLayout layoutReviews = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviews == null) {
        break missingId;
      }

      id = R.id.layout_services;
      LinearLayout layoutServices = ViewBindings.findChildViewById(rootView, id);
      if (layoutServices == null) {
        break missingId;
      }

      id = R.id.new_reviews;
      FrameLayout newReviews = ViewBindings.findChildViewById(rootView, id);
      if (newReviews == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      // findChildViewById is generic, so the cast to SimpleRatingBar happens at this assignment;
      // if rating_bar is declared as another view type, a ClassCastException is thrown here
      // instead of the null check firing.
      SimpleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.swCalls;
      SwitchCompat swCalls = ViewBindings.findChildViewById(rootView, id);
      if (swCalls == null) {
        break missingId;
      }

      id = R.id.swChats;
      SwitchCompat swChats = ViewBindings.findChildViewById(rootView, id);
      if (swChats == null) {
        break missingId;
      }

      id = R.id.swRandomCalls;
      SwitchCompat swRandomCalls = ViewBindings.findChildViewById(rootView, id);
      if (swRandomCalls == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_new_reviews_count;
      TextView textNewReviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (textNewReviewsCount == null) {
        break missingId;
      }

      id = R.id.text_reviews_count;
      TextView textReviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (textReviewsCount == null) {
        break missingId;
      }

      id = R.id.text_reviews_title;
      TextView textReviewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textReviewsTitle == null) {
        break missingId;
      }

      id = R.id.text_services_count;
      TextView textServicesCount = ViewBindings.findChildViewById(rootView, id);
      if (textServicesCount == null) {
        break missingId;
      }

      id = R.id.text_services_title;
      TextView textServicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (textServicesTitle == null) {
        break missingId;
      }

      id = R.id.text_specializing;
      TextView textSpecializing = ViewBindings.findChildViewById(rootView, id);
      if (textSpecializing == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // The nine AppCompatTextView lookups run last, so a missing view among them is reported only
      // when every earlier view was found.
      id = R.id.tvCalls;
      AppCompatTextView tvCalls = ViewBindings.findChildViewById(rootView, id);
      if (tvCalls == null) {
        break missingId;
      }

      id = R.id.tvCallsChange;
      AppCompatTextView tvCallsChange = ViewBindings.findChildViewById(rootView, id);
      if (tvCallsChange == null) {
        break missingId;
      }

      id = R.id.tvCallsPrice;
      AppCompatTextView tvCallsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCallsPrice == null) {
        break missingId;
      }

      id = R.id.tvChats;
      AppCompatTextView tvChats = ViewBindings.findChildViewById(rootView, id);
      if (tvChats == null) {
        break missingId;
      }

      id = R.id.tvChatsChange;
      AppCompatTextView tvChatsChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChatsChange == null) {
        break missingId;
      }

      id = R.id.tvChatsPrice;
      AppCompatTextView tvChatsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvChatsPrice == null) {
        break missingId;
      }

      id = R.id.tvRandomCalls;
      AppCompatTextView tvRandomCalls = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomCalls == null) {
        break missingId;
      }

      id = R.id.tvRandomCallsChange;
      AppCompatTextView tvRandomCallsChange = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomCallsChange == null) {
        break missingId;
      }

      id = R.id.tvRandomCallsPrice;
      AppCompatTextView tvRandomCallsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomCallsPrice == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly; eight TextView and
      // nine AppCompatTextView arguments sit next to others of the same type, so a swapped pair
      // would still compile but bind the wrong view. The root cast cannot fail here because the
      // same cast already succeeded above.
      return new FragmentTouchDashboardBinding((NestedScrollView) rootView, imageAvatar,
          layoutDashboard, layoutHeader, layoutProfile, layoutReviews, layoutServices, newReviews,
          ratingBar, swCalls, swChats, swRandomCalls, textName, textNewReviewsCount,
          textReviewsCount, textReviewsTitle, textServicesCount, textServicesTitle, textSpecializing,
          textStatus, tvCalls, tvCallsChange, tvCallsPrice, tvChats, tvChatsChange, tvChatsPrice,
          tvRandomCalls, tvRandomCallsChange, tvRandomCallsPrice);
    }
    // id still holds the identifier of the failed lookup, so the message names that view, e.g.
    // "com.pellatro:id/text_status".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named; any other missing ids show up one at a time on later
    // calls, as each earlier one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
