/*
 * Maps a numeric brand id and a user role to support category tags, a channel name and a support
 * screen title. Each mapping is a fixed lookup, and any unknown brand id falls back to an empty
 * string.
 */
package com.pellatro.util.suppot

import com.pellatro.core.socket.model.UserRole

object SupportCategories {
    private val baseCategories = listOf("general", "payments", "offers", "tips")
    /**
     * These are copies of the base list with one extra entry each, so the shared base list is
     * never changed.
     */
    private val expertCategories = baseCategories.toMutableList().apply { add("techhelp") }
    private val userCategories = baseCategories.toMutableList().apply { add("refunds") }

    fun getCategoryTags(brandId: Int, role: UserRole): List<String> {
        val brandSuffix = when (brandId) {
            1 -> "zd"
            7 -> "zdin"
            5 -> "pu"
            4 -> "ps"
            8 -> "pspt"
            6 -> "rp"
            else -> ""
        }

        // Each tag joins a category, the brand suffix and a role marker with underscores. For
        // example, brand 5 with USER gives general_pu_user through refunds_pu_user, and an unknown
        // brand gives general__user.
        val roleCategories = mutableListOf<String>().apply {
            when (role) {
                UserRole.EXPERT -> {
                    expertCategories.forEach { add("${it}_${brandSuffix}_advisor") }
                }

                UserRole.USER ->
                    userCategories.forEach { add("${it}_${brandSuffix}_user") }
            }
        }
        return roleCategories
    }

    fun convertBrandToChannel(brandId: Int): String {
        return when (brandId) {
            1 -> "FAQs"
            5 -> "psychicunion"
            4 -> "soporte"
            8 -> "psiquicospt"
            6 -> "redpsiquica"
            7 -> "zodiacpsychicsin"
            else -> ""
        }
    }

    fun convertBrandToSupportScreenTitle(brandId: Int): String {
        return when (brandId) {
            1 -> "FAQs"
            5 -> "psychicunion"
            6 -> "redpsiquica"
            4 -> "Soporte"
            8 -> "Psiquicospt"
            7 -> "podiacpsychicsin"
            else -> ""
        }
    }
}
