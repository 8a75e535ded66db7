package com.pellatro.model.advisors

import com.google.gson.annotations.SerializedName
import com.pellatro.model.categories_and_methods.Category
import com.pellatro.model.categories_and_methods.Methods

/**
 * What the advisor search offers before anything is typed: categories and methods to pick from.
 * Either list is null when its key is absent.
 */
data class SearchEmptyResponse(
    @SerializedName("categories")
    val categories: List<Category>?,
    @SerializedName("methods")
    val methods: List<Methods>?
)
