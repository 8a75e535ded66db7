/*
 * Holds a single nullable key read from the JSON field key, without the @Expose marks the other
 * models use.
 */
package com.pellatro.model

import com.google.gson.annotations.SerializedName

data class ScoreBased(
    @SerializedName("key")
    val key: String?
)
