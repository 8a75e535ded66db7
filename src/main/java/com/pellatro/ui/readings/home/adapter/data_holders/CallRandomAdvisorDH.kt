/*
 * Holds the price for the home list's call-random-advisor item.
 */
package com.pellatro.ui.readings.home.adapter.data_holders

data class CallRandomAdvisorDH(
    val price: Float
)
