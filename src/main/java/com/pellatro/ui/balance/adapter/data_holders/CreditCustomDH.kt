/*
 * Holds the data for the custom-amount credit row.
 */
package com.pellatro.ui.balance.adapter.data_holders

/**
 * Data-class equality covers all constructor fields, including the error and bonus-label fields
 * that only this row carries, and the optional fields default to null or false.
 */
data class CreditCustomDH(
        override val id: Int,
        override val productId: String,
        override val amount: Float,
        override val payableAmount: Float,
        override val bonus: Float,
        override val showBonus: Boolean,
        override val minutes: Int? = null,
        val bonusLabel: String? = null,
        val errorText: String? = null,
        val isError: Boolean = false,
        override val fullValue: Float? = null,
        override val selected: Boolean = false,
        override val isDialog: Boolean = false
) : BaseCreditDH()
