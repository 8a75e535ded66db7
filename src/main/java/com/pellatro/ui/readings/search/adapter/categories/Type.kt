package com.pellatro.ui.readings.search.adapter.categories

/**
 * What a suggested search chip stands for: a category or a reading method (the view reports the
 * two through different callbacks).
 */
enum class Type {
    CATEGORY, METHOD
}
