/*
 * Wraps the fragment_brands_dashboard layout, whose LinearLayout root holds a tab container, a
 * view pager, a status switch and a tab strip. inflate inflates detached, optionally adds the root
 * to the parent, then calls bind. bind looks up each child by id and either builds the binding
 * with all four views or throws, naming the first id it could not find.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pellatro.R;

public final class FragmentBrandsDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutTabs;

  @NonNull
  public final ViewPager pagerBrands;

  @NonNull
  public final SwitchCompat switchStatusTop;

  @NonNull
  public final TabLayout tabsBrands;

  private FragmentBrandsDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutTabs, @NonNull ViewPager pagerBrands,
      @NonNull SwitchCompat switchStatusTop, @NonNull TabLayout tabsBrands) {
    this.rootView = rootView;
    this.layoutTabs = layoutTabs;
    this.pagerBrands = pagerBrands;
    this.switchStatusTop = switchStatusTop;
    this.tabsBrands = tabsBrands;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandsDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandsDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_brands_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandsDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, and because id is set just before each
    // lookup, it names the absent view. For example, if layout_tabs is found but pager_brands is
    // not, id is R.id.pager_brands when control reaches the throw.
    missingId: {
      id = R.id.layout_tabs;
      FrameLayout layoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.pager_brands;
      ViewPager pagerBrands = ViewBindings.findChildViewById(rootView, id);
      if (pagerBrands == null) {
        break missingId;
      }

      id = R.id.switch_status_top;
      SwitchCompat switchStatusTop = ViewBindings.findChildViewById(rootView, id);
      if (switchStatusTop == null) {
        break missingId;
      }

      id = R.id.tabs_brands;
      TabLayout tabsBrands = ViewBindings.findChildViewById(rootView, id);
      if (tabsBrands == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root is cast to LinearLayout.
      return new FragmentBrandsDashboardBinding((LinearLayout) rootView, layoutTabs, pagerBrands,
          switchStatusTop, tabsBrands);
    }
    // Converts the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
