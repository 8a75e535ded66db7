/*
 * Forwards a credit item selected in the credits list to the balance view model's click handler.
 */
package com.pellatro.ui.balance

import com.pellatro.ui.balance.adapter.CreditsAdapter
import com.pellatro.ui.balance.adapter.data_holders.BaseCreditDH

class CreditClickAdapter(private val vm: BalanceVM) : CreditsAdapter.IClickListener {
    override fun onPriceSelected(item: BaseCreditDH) {
        vm.onCreditClicked(item)
    }
}
