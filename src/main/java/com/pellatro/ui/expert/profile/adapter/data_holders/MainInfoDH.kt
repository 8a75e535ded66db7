/*
 * Holds an expert's main profile block for the profile adapter as one immutable value. It combines
 * preformatted display strings, the raw Expert model, and the lists and flags for categories,
 * methods, coupons and daily coupons.
 */
package com.pellatro.ui.expert.profile.adapter.data_holders

import com.pellatro.core.socket.model.Coupon
import com.pellatro.core.socket.model.Expert
import com.pellatro.model.coupons.Notification
import com.pellatro.ui.expert.profile.adapter.daily_coupons.data_holders.DailyCouponDH
import com.pellatro.ui.readings.home.adapter.horizontal.categories.data_holders.CategoryDH
import com.pellatro.ui.readings.home.adapter.horizontal.methods.data_holders.MethodDH
import com.pellatro.views.StatusView

/**
 * As a data class, equality covers every field, so changing the daily-coupon selection means
 * building a new instance, for example with copy. selectedDailyCouponPosition defaults to 0, the
 * first dailyCoupons entry.
 */
data class MainInfoDH(
    val id: Long,
    val videoPreviewUrl: String?,
    val videoUrl: String?,
    val avatarUrl: String?,
    val name: String,
    val mainSpecialization: String,
    val averageRating: String?,
    val reviewsCount: String?,
    val status: StatusView.StatusType,
    val readingsCount: String,
    val registrationDate: String,
    val languages: List<String>,
    val about: String,
    val experience: String,
    val advisor: Expert,
    val categories: List<CategoryDH>,
    val methods: List<MethodDH>,
    val coupons: List<Coupon>,
    val dailyCoupons: List<DailyCouponDH>,
    val dailyCouponNotification: Notification?,
    val showDailyCoupons: Boolean,
    val showDisabledAllDailyCoupons: Boolean,
    val selectedDailyCouponPosition: Int = 0
)
