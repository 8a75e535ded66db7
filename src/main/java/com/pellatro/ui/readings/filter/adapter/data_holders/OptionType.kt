/*
 * AdvisorsFilterVM builds one chip per value in values() order, so reordering moves chips.
 */
package com.pellatro.ui.readings.filter.adapter.data_holders

/**
 * The filter chips of the advisors screen, in the order they are shown.
 */
enum class OptionType {
    CATEGORIES,
    METHODS,
    PRICE,
    LANGUAGES,
    SORT_BY
}
