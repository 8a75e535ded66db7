/*
 * Base for the brand pages of the dashboard pager: DashboardFragment calls refresh and
 * changeStatus on them, and a page reports a confirmed status back up through onStatusShown.
 */
package com.pellatro.ui.dashboard;

import androidx.fragment.app.Fragment;

import com.pellatro.fragment.BaseFragment;

/**
 * One brand's page of the advisor dashboard. The host DashboardFragment owns the status switch
 * and the refresh broadcast; each page loads its own data and sends status changes for its brand.
 */
public abstract class BaseBrandFragment extends BaseFragment {

    /**
     * Reloads the page, e.g. after the server announced changed data.
     */
    public abstract void refresh();

    /**
     * Sends the advisor's online status (1 online, 3 offline); source names the trigger for
     * analytics.
     */
    public abstract void changeStatus(int status, String source);

    /**
     * Mirrors a status the server confirmed on the host's status switch.
     */
    protected void onStatusShown(int status) {
        // A page with no parent, or with a parent of any other type, drops the status here.
        Fragment parent = getParentFragment();
        if (parent instanceof DashboardFragment) {
            ((DashboardFragment) parent).showStatus(status);
        }
    }
}
