package com.pellatro.model.advisors

import com.google.gson.annotations.SerializedName
import com.pellatro.model.categories_and_methods.Category
import com.pellatro.model.categories_and_methods.Methods
import com.pellatro.model.home.Advisor

/**
 * What the advisor search offers before anything is typed: categories and methods to pick from,
 * and the account's recent advisors. Each list is null when its key is absent.
 */
data class SearchEmptyResponse(
    @SerializedName("categories")
    val categories: List<Category>?,
    @SerializedName("methods")
    val methods: List<Methods>?,
    @SerializedName("recent_advisors")
    val recentAdvisors: List<Advisor>?
)
