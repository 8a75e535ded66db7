package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * One search hit: a category or an advisor, as itemType ("category" or "advisor") says. A
 * category has pid (its parent) and alias; an advisor has avatar and categoryName.
 */
data class SearchResponse(
    @SerializedName("item_type")
    val itemType: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("pid")
    val pid: Int,
    @SerializedName("alias")
    val alias: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("category_name")
    val categoryName: String?
)
