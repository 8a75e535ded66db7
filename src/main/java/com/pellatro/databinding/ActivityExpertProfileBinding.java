/*
 * Binds the activity_expert_profile layout, a CoordinatorLayout holding a toolbar area, a scroll
 * view, a floating edit button and five included sub-layouts. inflate builds the tree, and bind
 * looks up each view by id in a fixed order. For each included layout, bind passes the found view
 * to that layout's own binding class, so the result nests five child bindings next to plain views.
 * bind either returns a binding whose directly looked-up views are all present or throws.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pellatro.R;

public final class ActivityExpertProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnAddToFavourites;

  @NonNull
  public final ImageButton buttonNotification;

  /**
   * Holds the binding produced for the view with id buttons_top rather than the view itself, so
   * its children are reached through that binding's fields.
   */
  @NonNull
  public final LayoutExpertTopBinding buttonsTop;

  @NonNull
  public final ExpertInfoAboutExperienceSpecialtiesBinding expertInfoAboutExperienceSpecialties;

  @NonNull
  public final ExpertInfoButtonsCouponBinding expertInfoButtonCoupon;

  @NonNull
  public final ExpertInfoReviewsBinding expertInfoReviews;

  @NonNull
  public final FloatingActionButton fabEditProfile;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final LinearLayout layoutToolbarPreview;

  @NonNull
  public final ExpertTitleInfoContainerBinding profileContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout titleStatusContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvStatusToolbar;

  /**
   * Takes only values that bind has already checked; being private, it can be reached only through
   * bind.
   */
  private ActivityExpertProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnAddToFavourites, @NonNull ImageButton buttonNotification,
      @NonNull LayoutExpertTopBinding buttonsTop,
      @NonNull ExpertInfoAboutExperienceSpecialtiesBinding expertInfoAboutExperienceSpecialties,
      @NonNull ExpertInfoButtonsCouponBinding expertInfoButtonCoupon,
      @NonNull ExpertInfoReviewsBinding expertInfoReviews,
      @NonNull FloatingActionButton fabEditProfile, @NonNull RelativeLayout layoutToolbar,
      @NonNull LinearLayout layoutToolbarPreview, @NonNull ExpertTitleInfoContainerBinding profileContainer,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout titleStatusContainer,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView tvStatusToolbar) {
    this.rootView = rootView;
    this.btnAddToFavourites = btnAddToFavourites;
    this.buttonNotification = buttonNotification;
    this.buttonsTop = buttonsTop;
    this.expertInfoAboutExperienceSpecialties = expertInfoAboutExperienceSpecialties;
    this.expertInfoButtonCoupon = expertInfoButtonCoupon;
    this.expertInfoReviews = expertInfoReviews;
    this.fabEditProfile = fabEditProfile;
    this.layoutToolbar = layoutToolbar;
    this.layoutToolbarPreview = layoutToolbarPreview;
    this.profileContainer = profileContainer;
    this.scrollView = scrollView;
    this.titleStatusContainer = titleStatusContainer;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvStatusToolbar = tvStatusToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpertProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpertProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the layout is inflated unattached and added afterwards so that
    // bind receives the layout's own root; passing attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_expert_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpertProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block
    // and its resource name is reported below.
    int id;
    missingId: {
      // findViewById also tests rootView's own id, so an id set on the root itself would match
      // too.
      id = R.id.btn_add_to_favourites;
      ImageButton btnAddToFavourites = rootView.findViewById(id);
      if (btnAddToFavourites == null) {
        break missingId;
      }

      id = R.id.button_notification;
      ImageButton buttonNotification = rootView.findViewById(id);
      if (buttonNotification == null) {
        break missingId;
      }

      id = R.id.buttons_top;
      // The include is found as a plain View and checked here before the nested bind, so a missing
      // include is reported under buttons_top and not from inside LayoutExpertTopBinding.
      View buttonsTop = rootView.findViewById(id);
      if (buttonsTop == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates out of this method directly and skips
      // the message built at the end.
      LayoutExpertTopBinding binding_buttonsTop = LayoutExpertTopBinding.bind(buttonsTop);

      id = R.id.expert_info_about_experience_specialties;
      View expertInfoAboutExperienceSpecialties = rootView.findViewById(id);
      if (expertInfoAboutExperienceSpecialties == null) {
        break missingId;
      }
      ExpertInfoAboutExperienceSpecialtiesBinding binding_expertInfoAboutExperienceSpecialties = ExpertInfoAboutExperienceSpecialtiesBinding.bind(expertInfoAboutExperienceSpecialties);

      id = R.id.expert_info_button_coupon;
      View expertInfoButtonCoupon = rootView.findViewById(id);
      if (expertInfoButtonCoupon == null) {
        break missingId;
      }
      ExpertInfoButtonsCouponBinding binding_expertInfoButtonCoupon = ExpertInfoButtonsCouponBinding.bind(expertInfoButtonCoupon);

      id = R.id.expert_info_reviews;
      View expertInfoReviews = rootView.findViewById(id);
      if (expertInfoReviews == null) {
        break missingId;
      }
      ExpertInfoReviewsBinding binding_expertInfoReviews = ExpertInfoReviewsBinding.bind(expertInfoReviews);

      id = R.id.fab_edit_profile;
      FloatingActionButton fabEditProfile = rootView.findViewById(id);
      if (fabEditProfile == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      RelativeLayout layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_preview;
      LinearLayout layoutToolbarPreview = rootView.findViewById(id);
      if (layoutToolbarPreview == null) {
        break missingId;
      }

      id = R.id.profile_container;
      View profileContainer = rootView.findViewById(id);
      if (profileContainer == null) {
        break missingId;
      }
      // profile_container is the fifth include, and like the others it is bound before the
      // remaining plain views are checked, so a missing scroll_view is noticed only after all five
      // nested binds have succeeded.
      ExpertTitleInfoContainerBinding binding_profileContainer = ExpertTitleInfoContainerBinding.bind(profileContainer);

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_status_container;
      LinearLayout titleStatusContainer = rootView.findViewById(id);
      if (titleStatusContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_status_toolbar;
      TextView tvStatusToolbar = rootView.findViewById(id);
      if (tvStatusToolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // CoordinatorLayout; the nested bindings, not the raw included views, fill the include
      // positions.
      return new ActivityExpertProfileBinding((CoordinatorLayout) rootView, btnAddToFavourites,
          buttonNotification, binding_buttonsTop, binding_expertInfoAboutExperienceSpecialties,
          binding_expertInfoButtonCoupon, binding_expertInfoReviews, fabEditProfile, layoutToolbar,
          layoutToolbarPreview, binding_profileContainer, scrollView, titleStatusContainer, toolbar,
          toolbarTitle, tvStatusToolbar);
    }
    // Of the fifteen ids, only the first missing one in the order above is reported; for example,
    // a layout lacking both toolbar and tv_status_toolbar reports toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
