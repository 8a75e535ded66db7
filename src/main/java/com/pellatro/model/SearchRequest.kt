/*
 * Carries the typed search text together with Secret's secret and auth fields.
 */
package com.pellatro.model

import com.google.gson.annotations.SerializedName

data class SearchRequest(
    @SerializedName("query")
    val query: String
) : Secret()
