/*
 * Gson-mapped request body naming one audio entity by its entity_id.
 */
package com.pellatro.model.audio

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

data class AudioRequest(
    @SerializedName("entity_id")
    val entity_id : Int
) : Secret()
