/*
 * Binds one daily coupon row, made of a rounded banner image, a count badge and a radio-style
 * selector, and sends the coupon id to the click listener when the banner is tapped. A full render
 * runs all four binders and ends with bindState, so a disabled coupon overrides the selector icon
 * and counter set before it. Partial updates rerun only the binders named by payload keys.
 */
package com.pellatro.ui.expert.profile.adapter.daily_coupons.view_holders

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.expert.profile.adapter.AdvisorDetailsAdapter
import com.pellatro.ui.expert.profile.adapter.daily_coupons.data_holders.DailyCouponDH
import com.pellatro.util.DpPxConvertor
import com.pellatro.util.extentions.loadUrl

class DailyCouponVH(
    containerView: View,
    private val clickListener: AdvisorDetailsAdapter.IClickListener?
) : DiffVH<DailyCouponDH>(containerView) {

    /**
     * Views are looked up on first use, which happens in init when the click listener is attached.
     */
    private val bannerLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.clBanner) }
    private val bannerImage by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivBanner) }
    private val selectorImage by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivSelector) }
    private val counterText by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvCounter) }

    init {
        bannerLayout.setOnClickListener { onItemClicked() }
    }

    /**
     * Reads data at tap time, so the reported id belongs to the item bound when the tap happens.
     */
    private fun onItemClicked() {
        clickListener?.onDailyCouponClicked(data.id)
    }

    private fun bindImage(dh: DailyCouponDH) {
        bannerImage.loadUrl(
            dh.image,
            RequestOptions().transform(CenterCrop(), RoundedCorners(DpPxConvertor.dpToPx(8)))
        )
    }

    /**
     * The badge shows only for an enabled coupon with more than one use: a count of 3 shows "3",
     * while a count of 1 or any disabled coupon hides it.
     */
    private fun bindCounter(dh: DailyCouponDH) {
        counterText.text = "${dh.count}"
        counterText.isVisible = !dh.disabled && dh.count > 1
    }

    /**
     * A disabled coupon always gets the unselected icon, drops both images to 0.4 alpha and
     * disables the banner, so taps on it are not delivered.
     */
    private fun bindState(dh: DailyCouponDH) {
        selectorImage.setImageResource(
            if (!dh.disabled) {
                if (dh.selected) R.drawable.ic_radio_btn_selected
                else R.drawable.ic_radio_btn_unselected
            } else {
                    R.drawable.ic_radio_btn_unselected
            }
        )
        counterText.isVisible = !dh.disabled && dh.count > 1
        bannerImage.alpha = if (dh.disabled) 0.4f else 1f
        selectorImage.alpha = if (!dh.disabled) 1f else 0.4f
        bannerLayout.isEnabled = !dh.disabled
    }

    private fun bindSelector(dh: DailyCouponDH) {
        selectorImage.setImageResource(
            if (dh.selected) R.drawable.ic_radio_btn_selected
            else R.drawable.ic_radio_btn_unselected
        )
    }

    @SuppressLint("SetTextI18n")
    override fun render(data: DailyCouponDH) {
        bindImage(data)
        bindCounter(data)
        bindSelector(data)
        bindState(data)
    }

    /**
     * Payload keys are matched as plain strings and unknown keys are ignored; a "disabled" change
     * reruns the whole state binding.
     */
    override fun render(data: DailyCouponDH, payloads: Set<String>) {
        payloads.forEach {
            when (it) {
                "selected" -> bindSelector(data)
                "count" -> bindCounter(data)
                "image" -> bindImage(data)
                "disabled" -> bindState(data)
            }
        }
    }
}
