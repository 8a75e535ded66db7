package com.pellatro.model

/**
 * A language as shown on an advisor's profile: its display name and the name of the flag
 * drawable of its default country (null when there is none).
 */
data class LanguageModel(
    val name: String,
    val defaultFlag: String?
)
