/*
 * Marks a loading row in the advisors list and carries a title.
 */
package com.pellatro.ui.readings.base_advisors.adapter.data_holders

data class LoaderDH(
    val title: String
)
