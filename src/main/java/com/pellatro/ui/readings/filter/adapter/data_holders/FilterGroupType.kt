/*
 * Set per chip in AdvisorsFilterVM: SORT_BY gets SORT, every other chip FILTER.
 */
package com.pellatro.ui.readings.filter.adapter.data_holders

/**
 * FILTER chips narrow the list and are reset together by "clear"; the SORT chip only orders it.
 */
enum class FilterGroupType {
    FILTER,
    SORT
}
