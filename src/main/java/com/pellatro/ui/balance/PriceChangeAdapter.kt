/*
 * Forwards price values changed in the credits list to the balance view model.
 */
package com.pellatro.ui.balance

import com.pellatro.ui.balance.adapter.CreditsAdapter

class PriceChangeAdapter(private val vm: BalanceVM) : CreditsAdapter.IPriceListener {

    override fun onPriceChanged(value: Float) {
        vm.onPriceChanged(value)
    }
}
