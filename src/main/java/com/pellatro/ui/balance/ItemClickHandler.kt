/*
 * Each call rebuilds vm.creditsDHs from scratch, matching holders by id against the clicked one.
 */
package com.pellatro.ui.balance

import com.pellatro.ui.balance.adapter.data_holders.BaseCreditDH
import com.pellatro.ui.balance.adapter.data_holders.CreditCustomDH
import com.pellatro.ui.balance.adapter.data_holders.CreditDefaultDH

// Marks the clicked credit as selected and publishes the updated list and selection
internal class ItemClickHandler(
    private val dh: BaseCreditDH,
    private val vm: BalanceVM
) {
    suspend operator fun invoke() {
        // Only default and custom holders get a recomputed flag; any other type keeps its old one.
        val updatedCredits = vm.creditsDHs.map { creditDh ->
            when (creditDh) {
                is CreditDefaultDH -> creditDh.copy(selected = creditDh.id == dh.id)
                is CreditCustomDH -> creditDh.copy(selected = creditDh.id == dh.id)
                else -> creditDh
            }
        }.toMutableList()
        
        // The field is assigned before emitting, so later clicks start from this list.
        vm.creditsDHs = updatedCredits
        vm.creditsDHsListState.emit(updatedCredits)
        
        // If no holder ends up selected, no selection is emitted.
        updatedCredits.firstOrNull { it.selected }?.let { vm.selectedCreditState.emit(it) }
    }
}
