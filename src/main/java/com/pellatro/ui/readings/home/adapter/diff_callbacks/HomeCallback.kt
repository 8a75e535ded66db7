/*
 * Decides for the home page's mixed rows whether an old and a new row are the same and what
 * changed. Each method branches on the row's class. Promotion rows and advisor strip rows go to
 * one shared instance per type, so their matching and payload rules stay in those callbacks.
 */
package com.pellatro.ui.readings.home.adapter.diff_callbacks

import androidx.recyclerview.widget.DiffUtil
import com.pellatro.ui.base.lists.notEqualObjects
import com.pellatro.ui.readings.home.adapter.data_holders.AdvisorsListLargeDH
import com.pellatro.ui.readings.home.adapter.data_holders.AdvisorsListMiniDH
import com.pellatro.ui.readings.home.adapter.data_holders.CouponsEmptyDH
import com.pellatro.ui.readings.home.adapter.data_holders.PromotionDH
import com.pellatro.ui.readings.home.adapter.data_holders.ReferralDH
import com.pellatro.ui.readings.home.adapter.data_holders.SectionHeaderDH

/**
 * Diff of the home page rows. Rows of different classes never match. Promotion and the advisor
 * strips go to their own callbacks; headers, the empty coupons state and the referral banner
 * match by title and report the payload keys their holders rebind. The other blocks appear once
 * per page, so two rows of the same class are the same row and change by equality.
 */
class HomeCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * One instance per row type, reused for every comparison of that type.
     */
    private val promotionCallback = PromotionDiffCallback()
    private val largeListCallback = AdvisorsListLargeDiffCallback()
    private val miniListCallback = AdvisorsListMiniDiffCallback()

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        // The class check comes first, so the casts below never see a row of another type.
        oldItem.javaClass != newItem.javaClass -> false
        oldItem is PromotionDH -> promotionCallback.areItemsTheSame(oldItem, newItem as PromotionDH)
        oldItem is AdvisorsListLargeDH -> largeListCallback.areItemsTheSame(oldItem, newItem as AdvisorsListLargeDH)
        oldItem is AdvisorsListMiniDH -> miniListCallback.areItemsTheSame(oldItem, newItem as AdvisorsListMiniDH)
        // Headers match by title text alone, so two sections with the same title count as one row.
        oldItem is SectionHeaderDH -> oldItem.sectionTitle == (newItem as SectionHeaderDH).sectionTitle
        oldItem is CouponsEmptyDH -> oldItem.title == (newItem as CouponsEmptyDH).title
        oldItem is ReferralDH -> oldItem.title == (newItem as ReferralDH).title
        else -> true
    }

    /**
     * areContentsTheSame runs only after areItemsTheSame returned true, so newItem has oldItem's
     * class and the casts hold; other rows rely on their own equals.
     */
    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when (oldItem) {
        is PromotionDH -> promotionCallback.areContentsTheSame(oldItem, newItem as PromotionDH)
        is AdvisorsListLargeDH -> largeListCallback.areContentsTheSame(oldItem, newItem as AdvisorsListLargeDH)
        is AdvisorsListMiniDH -> miniListCallback.areContentsTheSame(oldItem, newItem as AdvisorsListMiniDH)
        else -> oldItem == newItem
    }

    /**
     * Both rows are type-checked here, and any pair not listed yields null, so the row is rebound
     * in full. Example: a header whose icon URL changed while its arrow did not gives
     * {"sectionIcon"}.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? = when {
        oldItem is PromotionDH && newItem is PromotionDH -> promotionCallback.getChangePayload(oldItem, newItem)
        oldItem is AdvisorsListLargeDH && newItem is AdvisorsListLargeDH -> largeListCallback.getChangePayload(oldItem, newItem)
        oldItem is AdvisorsListMiniDH && newItem is AdvisorsListMiniDH -> miniListCallback.getChangePayload(oldItem, newItem)
        oldItem is SectionHeaderDH && newItem is SectionHeaderDH -> buildSet {
            if (notEqualObjects(oldItem.sectionIcon, newItem.sectionIcon)) add("sectionIcon")
            if (oldItem.showArrow != newItem.showArrow) add("showArrow")
        }
        // A changed title never reaches here, since it makes a different row; only the button
        // text, subtitle and image are compared.
        oldItem is CouponsEmptyDH && newItem is CouponsEmptyDH -> buildSet {
            if (notEqualObjects(oldItem.buttonText, newItem.buttonText)) add("btn_text")
            if (notEqualObjects(oldItem.subTitle, newItem.subTitle)) add("sub_title")
            if (notEqualObjects(oldItem.imageUrl, newItem.imageUrl)) add("image_url")
        }
        oldItem is ReferralDH && newItem is ReferralDH -> buildSet {
            if (notEqualObjects(oldItem.description, newItem.description)) add("description")
            if (notEqualObjects(oldItem.backgroundUrl, newItem.backgroundUrl)) add("background_url")
        }
        else -> null
    }
}
