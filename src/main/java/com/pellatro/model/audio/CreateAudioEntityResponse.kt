/*
 * Gson-mapped reply holding an entity_id, the same key AudioRequest sends.
 */
package com.pellatro.model.audio

import com.google.gson.annotations.SerializedName

data class CreateAudioEntityResponse(
    @SerializedName("entity_id")
    val entityId: Int?
)
