package com.pellatro.ui.balance

// Reloads super properties from the backend when requested
internal class SuperPropertiesRefresher(
    private val vm: BalanceVM
) : (Boolean) -> Boolean {
    override fun invoke(refreshSuperProperties: Boolean): Boolean {
        if (refreshSuperProperties) {
            vm.superPropertiesHelper.loadSuperPropertiesFromBackend()
        }
        // Returns true whether or not a reload was requested.
        return true
    }
}
