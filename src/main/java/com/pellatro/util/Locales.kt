/*
 * Two-letter codes of the app's translations, held in each entry's locale property.
 */
package com.pellatro.util

/**
 * The languages the app is translated into; the first is the default.
 */
enum class Locales(val locale: String) {
    EN("en"),
    ES("es"),
    PT("pt")
}
