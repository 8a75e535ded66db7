/*
 * Gson builds one Block for each entry of HomeResponse.blocks, with four string fields and a
 * Content holding the block's optional sections.
 */
package com.pellatro.model.home

import com.google.gson.annotations.SerializedName

data class Block(

    @SerializedName(value = "alias")
    val alias: String,

    @SerializedName(value = "context")
    val context: String,

    @SerializedName(value = "view")
    val view: String,

    @SerializedName(value = "position")
    val position: String,

    @SerializedName(value = "content")
    val content: Content,
)
