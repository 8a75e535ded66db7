/*
 * Turns each emitted Boolean into menu visibility on the main activity: the top-up tab and the
 * balance entry follow the value, while transactions also stay visible for experts, and all
 * changes run under the activity's menuLock.
 */
package com.pellatro.ui.main

import com.pellatro.R
import com.pellatro.core.socket.model.UserRole
import com.pellatro.lifecycle.ZLog
import kotlinx.coroutines.flow.FlowCollector

internal class TopUpStateCollector(
    private val activity: MainActivity,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        updateMenuVisibility(value)
    }

    private suspend fun updateMenuVisibility(show: Boolean) {
        synchronized(activity.menuLock) {
            ZLog.log("TOP-UP", "Collecting new state: $show")
            activity.bottomNavigationView.menu.findItem(R.id.menu_top_up)
                ?.isVisible = show
            // The drawer may be absent, in which case only the bottom tab is updated.
            activity.navigationView?.menu?.findItem(R.id.nav_balance)
                ?.isVisible = show

            // Experts keep access to transactions even when top-up is hidden
            activity.navigationView?.menu?.findItem(R.id.nav_transactions)
                ?.isVisible = show || activity.mainPresenter.getUserRole() == UserRole.EXPERT
        }
    }
}
