/*
 * Holds the fields shared by every credit row, with defaults of zero, empty, null or false that
 * subclasses override through constructor parameters.
 */
package com.pellatro.ui.balance.adapter.data_holders

abstract class BaseCreditDH {

    open val id: Int = 0

    open val productId: String = ""

    open val amount: Float = 0f

    open val payableAmount: Float = 0f

    open val bonus: Float = 0f

    open val showBonus: Boolean = false

    open val minutes: Int? = null

    open val fullValue: Float? = null

    open val selected: Boolean = false

    open val isDialog: Boolean = false

}
