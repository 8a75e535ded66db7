/*
 * Only response is in the constructor, so equals and hashCode compare it alone. The four texts are
 * mutable extras that are set afterwards.
 */
package com.pellatro.model.history

import com.pellatro.model.LocaleResponse
import java.io.Serializable

/**
 * An expert's profile texts in one more language: the display name, greeting, about and
 * experience texts. Two entries are equal when they are for the same locale.
 */
data class AdditionalLocale(val response: LocaleResponse) : Serializable {
    var name: String? = null
    var hello: String? = null
    var about: String? = null
    var experience: String? = null
}
