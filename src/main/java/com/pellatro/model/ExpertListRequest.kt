/*
 * Holds the paging, search and filter parameters for an expert list query as mutable properties
 * that Gson maps to snake_case JSON keys, so one instance can be adjusted field by field as
 * filters change.
 */
package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Only offset and chatAvailable are non-null, and both default to 0; the Kotlin names favourite
 * and sort are serialized under the JSON keys favorite and sortby.
 */
data class ExpertListRequest(
    @SerializedName("count") var count: Int? = null,
    @SerializedName("offset") var offset: Int = 0,
    @SerializedName("status") var status: Int? = null,
    @SerializedName("category_id") var categoryId: Int? = null,
    @SerializedName("search") var search: String? = null,
    @SerializedName("favorite") var favourite: Boolean? = null,
    @SerializedName("chat_available") var chatAvailable: Int = 0,
    @SerializedName("available_only") var availableOnly: Boolean? = null,
    @SerializedName("with_daily_coupons") var withDailyCoupons: Boolean? = null,

    @SerializedName("service") var service:String? = null,
    @SerializedName("sortby")var sort:String? = null,
    @SerializedName("price") var price:Price? = null,
    @SerializedName("languages") var languages:ArrayList<String>? = null,
    @SerializedName("categories") var categories:ArrayList<String>? = null,
    @SerializedName("methods") var methods:ArrayList<String>? = null
) : DeeplinkDataRequest()
