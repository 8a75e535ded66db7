/*
 * Gives typed access to the nine views of the fragment_readings layout, whose root must be a
 * FrameLayout. inflate loads the layout, optionally adds it to a parent, and passes the root to
 * bind. bind finds each child by id in a fixed order, including the CouponView and
 * CustomSwipeRefreshLayout custom views. If any lookup returns null, it throws a
 * NullPointerException naming that id. Unlike the new-advisors binding, none of the exposed
 * children is the root itself, so each one needs a successful lookup.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellatro.R;
import com.pellatro.views.CouponView;
import com.pellatro.views.CustomSwipeRefreshLayout;

public final class FragmentReadingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout couponCard;

  @NonNull
  public final CouponView couponView;

  @NonNull
  public final LinearLayout layoutAlert;

  @NonNull
  public final FrameLayout layoutNewAdvisors;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textAlertChooseFav;

  @NonNull
  public final TextView textAlertMsg;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private FragmentReadingsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout couponCard, @NonNull CouponView couponView,
      @NonNull LinearLayout layoutAlert, @NonNull FrameLayout layoutNewAdvisors,
      @NonNull NestedScrollView nestedScrollview, @NonNull RecyclerView recyclerView,
      @NonNull CustomSwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textAlertChooseFav,
      @NonNull TextView textAlertMsg) {
    this.rootView = rootView;
    this.couponCard = couponCard;
    this.couponView = couponView;
    this.layoutAlert = layoutAlert;
    this.layoutNewAdvisors = layoutNewAdvisors;
    this.nestedScrollview = nestedScrollview;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textAlertChooseFav = textAlertChooseFav;
    this.textAlertMsg = textAlertMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the layout root's own layout attributes are not applied, because the
    // inflater has no container to create LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of parent; a non-null parent
    // still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_readings, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before bind, so a missing child fails after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentReadingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.coupon_card;
      // findViewById searches the root's whole subtree, so these views may sit at any depth under
      // the FrameLayout.
      LinearLayout couponCard = rootView.findViewById(id);
      if (couponCard == null) {
        break missingId;
      }

      id = R.id.coupon_view;
      // The lookup result is assigned straight to CouponView; a view with this id of some other
      // class makes the assignment throw ClassCastException.
      CouponView couponView = rootView.findViewById(id);
      if (couponView == null) {
        break missingId;
      }

      id = R.id.layout_alert;
      LinearLayout layoutAlert = rootView.findViewById(id);
      if (layoutAlert == null) {
        break missingId;
      }

      id = R.id.layout_new_advisors;
      FrameLayout layoutNewAdvisors = rootView.findViewById(id);
      if (layoutNewAdvisors == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = rootView.findViewById(id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The same typed assignment applies to the custom CustomSwipeRefreshLayout class.
      CustomSwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_alert_choose_fav;
      TextView textAlertChooseFav = rootView.findViewById(id);
      if (textAlertChooseFav == null) {
        break missingId;
      }

      id = R.id.text_alert_msg;
      TextView textAlertMsg = rootView.findViewById(id);
      if (textAlertMsg == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the cast throws ClassCastException if the layout
      // root is not a FrameLayout.
      return new FragmentReadingsBinding((FrameLayout) rootView, couponCard, couponView,
          layoutAlert, layoutNewAdvisors, nestedScrollview, recyclerView, swipeRefreshLayout,
          textAlertChooseFav, textAlertMsg);
    }
    // id holds the first id whose lookup returned null, because every break happens right after
    // that id is assigned; if layout_alert is missing, for example, the message names layout_alert
    // and the six ids after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
