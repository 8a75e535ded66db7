/*
 * Lets the price sheet hand the chosen price back to its host.
 */
package com.pellatro.ui.dashboard.prices

/**
 * Told which of the allowed service prices the advisor picked, with its index in the list.
 */
interface PriceProductSelectedListener {
    fun onPriceSelected(price: String, checkPosition: Int)
}
