/*
 * Sends a price check to the credit use case, pairing the given amount with the view model's
 * current expert id and chat type text.
 */
package com.pellatro.ui.balance

import com.pellatro.model.balance.CheckOfferRequest

// Validates a changed credit price
internal class PriceChangeValidator(
    private val price: Float,
    private val vm: BalanceVM
) {
    suspend operator fun invoke() {
        vm.creditsUseCase.validateCredit(
            CheckOfferRequest(
                amount = price,
                advisorId = vm.extraExpertId,
                type = vm.chatType.text()
            )
        )
    }
}
