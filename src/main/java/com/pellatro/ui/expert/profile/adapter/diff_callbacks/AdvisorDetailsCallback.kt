/*
 * Drives partial rebinds of the advisor profile list. DiffUtil pairs rows with areItemsTheSame,
 * skips pairs whose holders are equal and asks getChangePayload for the rest. The returned set can
 * hold several keys at once, e.g. a new name and avatar give {"avatar", "name"} in that order.
 */
package com.pellatro.ui.expert.profile.adapter.diff_callbacks

import androidx.recyclerview.widget.DiffUtil
import com.pellatro.ui.base.lists.notEqualObjects
import com.pellatro.ui.expert.profile.adapter.data_holders.MainInfoDH
import com.pellatro.ui.expert.profile.adapter.data_holders.ReviewDH
import com.pellatro.ui.readings.home.adapter.data_holders.SectionHeaderDH

/**
 * The advisor's main info matches by advisor id, reviews by review id, headers by title. The
 * payload keys are the ones MainInfoVH, ReviewVH and SectionHeaderVH rebind; a change no key
 * covers (video url, the advisor object) gives an empty set, so that row renders in full.
 */
class AdvisorDetailsCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Rows of different holder types never match, so a header replaced by a review at one position
     * is a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is MainInfoDH && newItem is MainInfoDH -> oldItem.id == newItem.id
        oldItem is ReviewDH && newItem is ReviewDH -> oldItem.id == newItem.id
        oldItem is SectionHeaderDH && newItem is SectionHeaderDH -> oldItem.sectionTitle == newItem.sectionTitle
        else -> false
    }

    /**
     * Compares whole holders, so a difference in any field counts as a change, including fields
     * with no payload key.
     */
    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    /**
     * A pair whose items are not of the same holder type gives null, the same as no payload.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? = when {
        oldItem is MainInfoDH && newItem is MainInfoDH -> buildSet {
            if (notEqualObjects(oldItem.videoPreviewUrl, newItem.videoPreviewUrl)) add("video_preview_url")
            if (notEqualObjects(oldItem.avatarUrl, newItem.avatarUrl)) add("avatar")
            if (notEqualObjects(oldItem.name, newItem.name)) add("name")
            if (notEqualObjects(oldItem.mainSpecialization, newItem.mainSpecialization)) add("specialization")
            if (oldItem.status != newItem.status) add("status")
            if (notEqualObjects(oldItem.averageRating, newItem.averageRating)) add("average_rating")
            if (notEqualObjects(oldItem.reviewsCount, newItem.reviewsCount)) add("reviews_count")
            if (notEqualObjects(oldItem.readingsCount, newItem.readingsCount)) add("readings_count")
            if (notEqualObjects(oldItem.registrationDate, newItem.registrationDate)) add("since_date")
            if (oldItem.languages != newItem.languages) add("languages")
            if (notEqualObjects(oldItem.about, newItem.about)) add("about")
            if (notEqualObjects(oldItem.experience, newItem.experience)) add("experience")
            if (oldItem.coupons != newItem.coupons) add("coupons")
            // One key covers two fields. Picking another daily coupon moves only
            // selectedDailyCouponPosition, say from 0 to 2, and still yields "daily_coupons".
            if (oldItem.dailyCoupons != newItem.dailyCoupons ||
                oldItem.selectedDailyCouponPosition != newItem.selectedDailyCouponPosition) add("daily_coupons")
            // The two visibility flags have separate keys, so showing the coupons and showing them
            // all disabled can be rebound apart.
            if (oldItem.showDailyCoupons != newItem.showDailyCoupons) add("show_daily_coupons")
            if (oldItem.showDisabledAllDailyCoupons != newItem.showDisabledAllDailyCoupons) add("show_daily_coupons_disabled")
            if (oldItem.dailyCouponNotification != newItem.dailyCouponNotification) add("notification")
            if (oldItem.categories != newItem.categories) add("categories")
            if (oldItem.methods != newItem.methods) add("methods")
        }
        oldItem is ReviewDH && newItem is ReviewDH -> buildSet {
            // Any change to the review object, not only its rating, is reported under "rating".
            if (oldItem.review != newItem.review) add("rating")
            if (notEqualObjects(oldItem.userName, newItem.userName)) add("user_name")
            if (notEqualObjects(oldItem.date, newItem.date)) add("date")
        }
        // Headers match by title, so a payload here can only concern the icon or the arrow.
        oldItem is SectionHeaderDH && newItem is SectionHeaderDH -> buildSet {
            if (notEqualObjects(oldItem.sectionIcon, newItem.sectionIcon)) add("sectionIcon")
            if (oldItem.showArrow != newItem.showArrow) add("showArrow")
        }
        else -> null
    }
}
