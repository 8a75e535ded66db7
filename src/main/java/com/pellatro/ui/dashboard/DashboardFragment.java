/*
 * Builds the brand list from stored preferences when the view is created, then hands it to a state
 * pager whose tabs carry the brand names. The list is shared: the adapter's count, the tab loop
 * and the refresh receiver all read it, so it must change only inside onCreateView, before the
 * adapter is set. Status changes flow down from the switch to the visible page, and confirmed
 * statuses flow back up through showStatus. The receiver is live only between onResume and
 * onPause.
 */
package com.pellatro.ui.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.pellatro.R;
import com.pellatro.core.socket.model.AppBrand;
import com.pellatro.databinding.FragmentBrandsDashboardBinding;
import com.pellatro.databinding.LayoutDashboardTabBinding;
import com.pellatro.ui.dashboard.brands.touch.TouchDashboardFragment;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.util.pref.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The advisor's dashboard tab: one page per brand the advisor works for (brands without a
 * dashboard in this app are skipped; with none stored the Touch page is shown), an online switch
 * shared by the pages, and a refresh when the server announces changed data
 * (com.pellatro.action.ACTION_UPDATE_DASHBOARD).
 */
public class DashboardFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Null outside the view's life; every method that uses it checks for null first.
     */
    private FragmentBrandsDashboardBinding binding;
    private FragmentStatePagerAdapter adapter;
    private final List<AppBrand> brands = new ArrayList<>();

    /**
     * Refreshes every page the adapter holds that is still added; getPage may create a page that
     * did not exist yet.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (int i = 0; i < brands.size(); i++) {
                BaseBrandFragment page = getPage(i);
                if (page != null && page.isAdded()) page.refresh();
            }
        }
    };

    private static boolean hasDashboard(AppBrand brand) {
        return brand == AppBrand.TOUCH;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBrandsDashboardBinding.inflate(inflater, container, false);

        // Cleared first because onCreateView runs again each time the view is recreated.
        brands.clear();
        for (AppBrand brand : new SharedPrefManager(requireContext()).getBrands()) {
            // Drops brands without a dashboard and drops duplicates; for example, a stored list
            // holding Touch twice plus one other brand gives a single Touch page.
            if (hasDashboard(brand) && !brands.contains(brand)) brands.add(brand);
        }
        if (brands.isEmpty()) brands.add(AppBrand.TOUCH);

        // Uses the child fragment manager because the pages belong to this fragment; only the page
        // on screen is resumed.
        adapter = new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Every position gets a Touch page, which matches the list because only Touch
                // passes hasDashboard.
                return new TouchDashboardFragment();
            }

            @Override
            public int getCount() {
                return brands.size();
            }
        };
        binding.pagerBrands.setAdapter(adapter);
        binding.tabsBrands.setupWithViewPager(binding.pagerBrands);
        for (int i = 0; i < brands.size(); i++) {
            TabLayout.Tab tab = binding.tabsBrands.getTabAt(i);
            // getTabAt can return null; that tab then keeps its default look.
            if (tab == null) continue;
            LayoutDashboardTabBinding tabBinding = LayoutDashboardTabBinding.inflate(inflater);
            tabBinding.textTabTitle.setText(brands.get(i).getName());
            tabBinding.textCounter.setVisibility(View.GONE);
            tab.setCustomView(tabBinding.getRoot());
        }
        // With a single brand the tab row is hidden.
        binding.layoutTabs.setVisibility(brands.size() > 1 ? View.VISIBLE : View.GONE);
        binding.tabsBrands.setVisibility(brands.size() > 1 ? View.VISIBLE : View.GONE);
        binding.switchStatusTop.setOnCheckedChangeListener(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered as not exported, so other apps cannot deliver to it; onPause unregisters it.
        ContextCompat.registerReceiver(requireContext(), updateReceiver,
                new IntentFilter("com.pellatro.action.ACTION_UPDATE_DASHBOARD"), ContextCompat.RECEIVER_NOT_EXPORTED);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onFragmentResumed(R.id.nav_dashboard, getString(R.string.dashboard), true, true);
        }
    }

    @Override
    public void onPause() {
        // Must pair with the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        requireContext().unregisterReceiver(updateReceiver);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BaseBrandFragment page = getCurrentPage();
        // Checked sends 1 (online) and unchecked sends 3 (offline); with no view or no page
        // nothing is sent, and the switch stays as the user flipped it.
        if (page != null) page.changeStatus(isChecked ? 1 : 3, "dashboard");
    }

    /**
     * Puts the advisor back online, as the "you went offline" push asks
     * (com.pellatro.action.ACTION_MAKE_EXPERT_ONLINE).
     */
    public void changeStatus() {
        BaseBrandFragment page = getCurrentPage();
        if (page != null) page.changeStatus(1, "push notification");
    }

    /**
     * Shows a confirmed status on the switch without sending it again.
     */
    void showStatus(int status) {
        if (binding == null) return;
        // The listener is removed around setChecked; otherwise the change would call
        // onCheckedChanged and send the status again.
        binding.switchStatusTop.setOnCheckedChangeListener(null);
        binding.switchStatusTop.setChecked(status == 1);
        // Status 2 leaves the switch unchecked but labels it busy; any status other than 1 or 2
        // reads offline.
        binding.switchStatusTop.setText(status == 1 ? R.string.free : status == 2 ? R.string.busy : R.string.offline);
        binding.switchStatusTop.setOnCheckedChangeListener(this);
    }

    @Nullable
    private BaseBrandFragment getCurrentPage() {
        return binding == null ? null : getPage(binding.pagerBrands.getCurrentItem());
    }

    /**
     * The page the adapter already holds at this position (instantiateItem hands back an existing
     * page instead of creating another).
     */
    @Nullable
    private BaseBrandFragment getPage(int position) {
        // An out-of-range position, or a missing view or adapter, gives null rather than an
        // exception.
        if (binding == null || adapter == null || position >= adapter.getCount()) return null;
        // startUpdate and finishUpdate bracket the call so that, if instantiateItem has to create
        // the page, its fragment transaction is committed.
        adapter.startUpdate(binding.pagerBrands);
        Object page = adapter.instantiateItem(binding.pagerBrands, position);
        adapter.finishUpdate(binding.pagerBrands);
        return page instanceof BaseBrandFragment ? (BaseBrandFragment) page : null;
    }
}
