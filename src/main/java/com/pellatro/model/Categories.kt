/*
 * Mutable state for one category entry, with a count starting at zero.
 */
package com.pellatro.model

data class Categories(
    var name: String,
    var isDropdown: Boolean,
    var isSelected: Boolean,
    var isValuesSet: Boolean = false,
    var count: Int = 0
)
