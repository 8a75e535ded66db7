/*
 * Pushes each emitted list of credit items into the fragment's credits adapter through submitList.
 */
package com.pellatro.ui.balance

import com.pellatro.ui.balance.adapter.data_holders.BaseCreditDH
import kotlinx.coroutines.flow.FlowCollector

internal class CreditsListCollector(
    private val fragment: BalanceFragment
) : FlowCollector<List<BaseCreditDH>> {

    override suspend fun emit(value: List<BaseCreditDH>) {
        fragment.creditsAdapter.submitList(value)
    }
}
