/*
 * Content collects every optional section a Block can carry, and every field here is nullable.
 */
package com.pellatro.model.home

import com.google.gson.annotations.SerializedName
import com.pellatro.core.socket.model.Coupon
import com.pellatro.model.categories_and_methods.Category
import com.pellatro.model.categories_and_methods.Methods

/**
 * Gson reads only the keys present in the JSON and leaves the others null, so a block usually
 * fills just a few sections. Check each field for null before use.
 */
data class Content (

    @SerializedName(value = "title")
    val title: Title?,

    @SerializedName(value = "advisors")
    val advisors: List<Advisor>?,

    @SerializedName(value = "categories")
    val categories: List<Category>?,

    @SerializedName(value = "methods")
    val methods: List<Methods>?,

    @SerializedName(value = "see_more")
    val seeMore: SeeMore?,

    @SerializedName(value = "referral_program")
    val referralProgram: ReferralProgram?,

    @SerializedName(value = "promotion")
    val promotion: Promotion?,

    @SerializedName(value = "random_call")
    val randomCall: RandomCall?,

    @SerializedName(value = "coupon")
    val coupon: Coupon?,

    @SerializedName(value = "empty_state")
    val emptyState: EmptyState?,

    @SerializedName(value = "coupons")
    val coupons: List<Coupon>?,
)
