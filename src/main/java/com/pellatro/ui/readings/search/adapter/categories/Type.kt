/*
 * SearchAdvisorsVM tags categories and methods with these when it merges them into one chip list.
 */
package com.pellatro.ui.readings.search.adapter.categories

/**
 * What a suggested search chip stands for: an advisor category or a reading method.
 */
enum class Type {
    CATEGORY,
    METHOD
}
