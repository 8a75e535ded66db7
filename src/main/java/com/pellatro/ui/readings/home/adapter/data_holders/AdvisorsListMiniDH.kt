package com.pellatro.ui.readings.home.adapter.data_holders

/**
 * This DH used for mini advisors list.
 */
data class AdvisorsListMiniDH(
    val advisors: List<Any>
)
