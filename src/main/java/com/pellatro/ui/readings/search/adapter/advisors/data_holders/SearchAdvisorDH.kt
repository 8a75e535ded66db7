/*
 * Holds the display values for one advisor row; readingsCount arrives already formatted as text.
 */
package com.pellatro.ui.readings.search.adapter.advisors.data_holders

data class SearchAdvisorDH(
    val id: Long,
    val avatarUrl: String?,
    val name: String,
    val category: String,
    val readingsCount: String,
)
