/*
 * Holds the data for a preset credit package row.
 */
package com.pellatro.ui.balance.adapter.data_holders

/**
 * Data-class equality covers all constructor fields, including isMostPopular, isBestPrice and
 * isPrevious, which only this row carries and which have no defaults.
 */
data class CreditDefaultDH(
        override val id: Int,
        override val productId: String,
        override val amount: Float,
        override val payableAmount: Float,
        override val bonus: Float,
        override val showBonus: Boolean,
        val isMostPopular: Boolean,
        val isBestPrice: Boolean,
        val isPrevious: Boolean,
        override val fullValue: Float? = null,
        override val minutes: Int? = null,
        override val selected: Boolean = false,
        override val isDialog: Boolean = false,
) : BaseCreditDH()
