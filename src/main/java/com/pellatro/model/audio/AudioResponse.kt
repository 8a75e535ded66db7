/*
 * Gson-mapped audio entity details (path, length, status and dateCreated), all nullable with null
 * defaults.
 */
package com.pellatro.model.audio

import com.google.gson.annotations.SerializedName

data class AudioResponse(
    @SerializedName("path")
    val path: String? = null,

    @SerializedName("length")
    val length: Int? = null,

    @SerializedName("status")
    val status: AudioResponseStatus? = null,

    @SerializedName("dateCreated")
    val dateCreated: Long? = null
)
