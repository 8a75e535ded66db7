/*
 * Inflates or wraps the zodiac sign details layout and exposes its twelve named child views as
 * final fields, with the scroll container as the root. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order, stops at the first one not found and throws a
 * NullPointerException naming that id. Only when all twelve are present does it cast the root and
 * call the private constructor. So a binding is either complete or not created at all, and its
 * fields never change after construction.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.pellatro.R;
import com.pellatro.views.CouponFeedView;
import com.pellatro.views.ScrollableViewPager;
import com.pellatro.views.ViewPagerScrollView;

public final class FragmentZodiacSignDetailsBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot(), which returns it typed as
   * ViewPagerScrollView rather than as a plain View.
   */
  @NonNull
  private final ViewPagerScrollView rootView;

  @NonNull
  public final Button buttonAstrologers;

  @NonNull
  public final CouponFeedView couponFeedView;

  @NonNull
  public final LinearLayout layoutExperts;

  @NonNull
  public final ScrollableViewPager pagerHoroscope;

  @NonNull
  public final RecyclerView recyclerViewExperts;

  @NonNull
  public final RecyclerView recyclerViewSigns;

  @NonNull
  public final TabLayout tabsHoroscope;

  @NonNull
  public final TabLayout tabsHoroscopeType;

  @NonNull
  public final TextView textDates;

  @NonNull
  public final TextView textExpertListCta;

  @NonNull
  public final TextView textExpertListTitle;

  @NonNull
  public final TextView textSign;

  private FragmentZodiacSignDetailsBinding(@NonNull ViewPagerScrollView rootView,
      @NonNull Button buttonAstrologers, @NonNull CouponFeedView couponFeedView,
      @NonNull LinearLayout layoutExperts, @NonNull ScrollableViewPager pagerHoroscope,
      @NonNull RecyclerView recyclerViewExperts, @NonNull RecyclerView recyclerViewSigns,
      @NonNull TabLayout tabsHoroscope, @NonNull TabLayout tabsHoroscopeType,
      @NonNull TextView textDates, @NonNull TextView textExpertListCta,
      @NonNull TextView textExpertListTitle, @NonNull TextView textSign) {
    this.rootView = rootView;
    this.buttonAstrologers = buttonAstrologers;
    this.couponFeedView = couponFeedView;
    this.layoutExperts = layoutExperts;
    this.pagerHoroscope = pagerHoroscope;
    this.recyclerViewExperts = recyclerViewExperts;
    this.recyclerViewSigns = recyclerViewSigns;
    this.tabsHoroscope = tabsHoroscope;
    this.tabsHoroscopeType = tabsHoroscopeType;
    this.textDates = textDates;
    this.textExpertListCta = textExpertListCta;
    this.textExpertListTitle = textExpertListTitle;
    this.textSign = textSign;
  }

  @Override
  @NonNull
  public ViewPagerScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZodiacSignDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZodiacSignDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params for the root from it, and any attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_zodiac_sign_details, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException. The view is added before bind checks its children, so a bind failure
    // leaves it attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZodiacSignDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. Each step assigns it before searching, so after a break it
    // names the view that was not found.
    int id;
    // Each break leaves this labeled block and falls through to the throw below; a full pass
    // returns from inside it instead.
    missingId: {
      id = R.id.button_astrologers;
      // findChildViewById returns null when no view with this id is found below rootView, which is
      // what each null check tests.
      Button buttonAstrologers = ViewBindings.findChildViewById(rootView, id);
      // Checks run in declaration order, so when several views are missing only the first is
      // reported, for example button_astrologers over all the rest.
      if (buttonAstrologers == null) {
        break missingId;
      }

      id = R.id.coupon_feed_view;
      CouponFeedView couponFeedView = ViewBindings.findChildViewById(rootView, id);
      if (couponFeedView == null) {
        break missingId;
      }

      id = R.id.layout_experts;
      LinearLayout layoutExperts = ViewBindings.findChildViewById(rootView, id);
      if (layoutExperts == null) {
        break missingId;
      }

      id = R.id.pager_horoscope;
      ScrollableViewPager pagerHoroscope = ViewBindings.findChildViewById(rootView, id);
      if (pagerHoroscope == null) {
        break missingId;
      }

      id = R.id.recycler_view_experts;
      RecyclerView recyclerViewExperts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewExperts == null) {
        break missingId;
      }

      id = R.id.recycler_view_signs;
      RecyclerView recyclerViewSigns = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSigns == null) {
        break missingId;
      }

      id = R.id.tabs_horoscope;
      TabLayout tabsHoroscope = ViewBindings.findChildViewById(rootView, id);
      if (tabsHoroscope == null) {
        break missingId;
      }

      id = R.id.tabs_horoscope_type;
      TabLayout tabsHoroscopeType = ViewBindings.findChildViewById(rootView, id);
      if (tabsHoroscopeType == null) {
        break missingId;
      }

      id = R.id.text_dates;
      TextView textDates = ViewBindings.findChildViewById(rootView, id);
      if (textDates == null) {
        break missingId;
      }

      id = R.id.text_expert_list_cta;
      TextView textExpertListCta = ViewBindings.findChildViewById(rootView, id);
      if (textExpertListCta == null) {
        break missingId;
      }

      id = R.id.text_expert_list_title;
      TextView textExpertListTitle = ViewBindings.findChildViewById(rootView, id);
      if (textExpertListTitle == null) {
        break missingId;
      }

      id = R.id.text_sign;
      TextView textSign = ViewBindings.findChildViewById(rootView, id);
      if (textSign == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed. A root that is not a
      // ViewPagerScrollView raises ClassCastException instead of the missing-view error.
      return new FragmentZodiacSignDetailsBinding((ViewPagerScrollView) rootView,
          buttonAstrologers, couponFeedView, layoutExperts, pagerHoroscope, recyclerViewExperts,
          recyclerViewSigns, tabsHoroscope, tabsHoroscopeType, textDates, textExpertListCta,
          textExpertListTitle, textSign);
    }
    // getResourceName returns the full package:type/entry form. For example, with
    // button_astrologers present and coupon_feed_view absent, the message ends in
    // :id/coupon_feed_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
