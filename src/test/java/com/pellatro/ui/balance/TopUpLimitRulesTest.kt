/*
 * Checks that choosing a credit first sends checkTopUpLimit with the credit's amount and currency
 * 1. Only a true success on topUpLimitFlow leads on to the paymentMethods request. An error answer
 * stops the flow and puts its message on vm.error. A custom entry is skipped by the limit check
 * while its amount is 0 or the server has refused it.
 */
package com.pellatro.ui.balance

import android.app.Application
import com.base.UiStates
import com.pellatro.model.BaseResponse
import com.pellatro.model.TopUpLimitRequest
import com.pellatro.model.adyen_payment.payment_methods.PaymentMethodsRequest
import com.pellatro.model.balance.CheckOfferResponse
import com.pellatro.ui.balance.adapter.data_holders.CreditCustomDH
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Choosing a credit checks the user's top-up limit first (top-up-limit); payment methods, and so
 * the payment, are asked for only when the server allows the amount.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopUpLimitRulesTest {

    private val rec = UseCaseRecorder()
    private lateinit var vm: BalanceVM

    private val custom: CreditCustomDH get() = vm.creditsDHs.filterIsInstance<CreditCustomDH>().single()

    @Before
    fun setUp() {
        vm = balanceVM(rec)
    }

    @Test
    fun aPurchaseStartsOnlyOnceTheLimitAllowsTheAmount() {
        rec.offer(vm, credit("p10", 10f), credit("custom", 0f, custom = true))
        // creditsDHs[0] is the p10 entry, so the limit request carries 10.
        vm.onCreditClicked(vm.creditsDHs[0])
        val limit = rec.next("checkTopUpLimit") as TopUpLimitRequest
        assertEquals(10f, limit.amount)
        assertEquals(1, limit.currencyId)

        // The error's message becomes the screen error, and no paymentMethods call follows within
        // half a second.
        rec.emit("topUpLimitFlow", UiStates.Error<Boolean>(Throwable("This top-up would pass your limit of $100.00")))
        assertTrue(rec.none("paymentMethods"))
        assertEquals("This top-up would pass your limit of $100.00", vm.error.value)

        // Only this answer lets the purchase go on.
        rec.emit("topUpLimitFlow", UiStates.Success(true))
        // payments/methods takes the amount in cents
        assertEquals(1000f, (rec.next("paymentMethods") as PaymentMethodsRequest).amount)
    }

    @Test
    fun anEmptyOrRefusedCustomAmountIsNotCheckedAgainstTheLimit() {
        rec.offer(vm, credit("custom", 0f, custom = true))
        // The custom entry still has amount 0 here.
        vm.onCreditClicked(custom)
        assertTrue(rec.none("checkTopUpLimit"))

        vm.onPriceChanged(900f)
        rec.next("validateCredit")
        rec.emit("validationFlow", UiStates.Success(BaseResponse<CheckOfferResponse>()
            .apply { result = CheckOfferResponse(false, "Choose an amount from $5 to $500", null, null, 900f, 900f) }))
        // Waits until the refusal marks the entry as an error while it stays selected, so
        // checkTopUpLimit then sees a selected but refused custom entry.
        waitUntil { custom.isError && custom.selected }
        vm.checkTopUpLimit()
        assertTrue(rec.none("checkTopUpLimit"))
    }
}
