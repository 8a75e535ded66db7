/*
 * Two strings plus a nullable flag that defaults to false, though callers may still pass null
 * explicitly.
 */
package com.pellatro.ui.readings.home.adapter.data_holders

data class SectionHeaderDH(
    val sectionTitle: String,
    val sectionIcon: String,
    val showArrow: Boolean?=false
)
