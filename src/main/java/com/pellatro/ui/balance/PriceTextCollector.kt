/*
 * Writes the selected credit's amounts into the get and pay texts, formatted with the fragment's
 * price format.
 */
package com.pellatro.ui.balance

import androidx.core.view.isGone
import com.pellatro.R
import com.pellatro.ui.balance.adapter.data_holders.BaseCreditDH
import kotlinx.coroutines.flow.FlowCollector

internal class PriceTextCollector(
    private val fragment: BalanceFragment
) : FlowCollector<BaseCreditDH?> {

    override suspend fun emit(value: BaseCreditDH?) {
        // A null item or a zero full value gives an empty get text.
        val getText = value?.fullValue.takeUnless { it == 0f }?.let {
            fragment.requireContext().getString(R.string.holder_price, fragment.priceFormat.format(it)) + " "
        }.orEmpty()
        // A null or zero payable amount shows as 0.
        val payText = value?.payableAmount.takeUnless { it == 0f }?.let {
            fragment.priceFormat.format(it)
        } ?: "0"
        fragment.tvGetAmount.text = getText
        fragment.tvPayAmount.text = fragment.requireContext().getString(R.string.holder_paying, payText)
        // The pay text is hidden when both amounts match, which includes a null item.
        fragment.tvPayAmount.isGone = value?.fullValue == value?.payableAmount
    }
}
