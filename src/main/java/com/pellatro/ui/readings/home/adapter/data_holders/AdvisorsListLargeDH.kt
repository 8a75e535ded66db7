package com.pellatro.ui.readings.home.adapter.data_holders

/**
 * This DH used for large horizontal advisors list.
 */
data class AdvisorsListLargeDH(
    val advisors: List<Any>
)
