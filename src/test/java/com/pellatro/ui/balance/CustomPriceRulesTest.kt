/*
 * Checks how the balance view model treats a typed custom price. It sends validateCredit with the
 * amount and type text, shows a refusal's message on the custom entry, and takes an accepted
 * answer as that entry's payable amount and minutes. Server answers are fed in through the
 * recorder's validationFlow. Results are read from the single CreditCustomDH in creditsDHs.
 */
package com.pellatro.ui.balance

import android.app.Application
import com.base.UiStates
import com.pellatro.model.BaseResponse
import com.pellatro.model.balance.CheckOfferRequest
import com.pellatro.model.balance.CheckOfferResponse
import com.pellatro.ui.balance.adapter.data_holders.CreditCustomDH
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A typed custom price is validated by the server (validate-amount) before it can be bought.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomPriceRulesTest {

    private val rec = UseCaseRecorder()
    private lateinit var vm: BalanceVM

    /**
     * single() throws unless exactly one custom entry is listed, so this is read only after offer
     * has added one.
     */
    private val custom: CreditCustomDH get() = vm.creditsDHs.filterIsInstance<CreditCustomDH>().single()

    /**
     * A refusal carries the message the first test expects on the entry, and an acceptance carries
     * an empty message.
     */
    private fun validated(valid: Boolean, amount: Float, minutes: Int? = null) = rec.emit("validationFlow", UiStates.Success(BaseResponse<CheckOfferResponse>()
        .apply { result = CheckOfferResponse(valid, if (valid) "" else "Choose an amount from $5 to $500", null, minutes, amount, amount) }))

    @Before
    fun setUp() {
        vm = balanceVM(rec)
    }

    @Test
    fun aTypedPriceIsValidatedInDollarsAndARefusedOneAgainOnlyAtZero() {
        rec.offer(vm, credit("p10", 10f), credit("custom", 0f, custom = true))
        vm.onPriceChanged(25f)
        val request = rec.next("validateCredit") as CheckOfferRequest
        assertEquals(25f, request.amount)
        assertEquals("text", request.type)

        validated(false, 25f)
        waitUntil { custom.isError }
        assertEquals("Choose an amount from $5 to $500", custom.errorText)
        // After a refusal, typing 30 sends no request within half a second, while 0 does send one,
        // with amount 0.
        vm.onPriceChanged(30f)
        assertTrue(rec.none("validateCredit"))
        vm.onPriceChanged(0f)
        assertEquals(0f, (rec.next("validateCredit") as CheckOfferRequest).amount)
    }

    @Test
    fun anAcceptedPriceBecomesTheCustomEntrysAmountAndMinutes() {
        rec.offer(vm, credit("custom", 0f, custom = true))
        vm.onPriceChanged(40f)
        rec.next("validateCredit")
        validated(true, 40f, minutes = 16)
        // waitUntil lets the view model collect the answer on the main looper before minutes and
        // the error flag are read.
        waitUntil { custom.payableAmount == 40f }
        assertEquals(16, custom.minutes)
        assertFalse(custom.isError)
    }

    @Test
    fun withoutACustomEntryNoPriceIsValidated() {
        // With only a plain credit listed, there is no custom entry to validate against.
        rec.offer(vm, credit("p10", 10f))
        vm.onPriceChanged(25f)
        assertTrue(rec.none("validateCredit"))
    }
}
