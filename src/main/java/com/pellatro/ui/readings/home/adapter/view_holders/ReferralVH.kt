/*
 * Shows a referral banner row from a ReferralDH: a title, a description and a rounded,
 * center-cropped background image. Taps on the container go to the optional banner click listener.
 * The payload render rebinds only the parts named by its keys.
 */
package com.pellatro.ui.readings.home.adapter.view_holders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.home.adapter.HomePageAdapter
import com.pellatro.ui.readings.home.adapter.data_holders.ReferralDH
import com.pellatro.util.DpPxConvertor
import com.pellatro.util.extentions.loadUrl

class ReferralVH(
    containerView: View,
    private val clickListener: HomePageAdapter.IReferralBannerClickListener? = null
) : DiffVH<ReferralDH>(containerView) {

    /**
     * Views are looked up lazily on first use. The init block touches container, so that lookup
     * already happens when the holder is built.
     */
    private val container by lazy { itemView.findViewById<ConstraintLayout>(R.id.clContainer) }
    private val ivIcon by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivIcon) }
    private val title by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvTitle) }
    private val description by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvDescription) }

    /**
     * Built once per holder and reused for every image load. The corner radius is 8 dp, converted
     * to pixels by DpPxConvertor.
     */
    val options: RequestOptions = RequestOptions()
        .transform(CenterCrop(), RoundedCorners(DpPxConvertor.dpToPx(8)))

    init {
        // With no listener passed, taps are still received but do nothing.
        container.setOnClickListener {
            clickListener?.onReferralBannerClickListener()
        }
    }

    private fun bindDescription(dh: ReferralDH) {
        description.text = dh.description
    }

    private fun bindIcon(dh: ReferralDH) {
        ivIcon.loadUrl(dh.backgroundUrl, options)
    }

    private fun bindTitle(dh: ReferralDH) {
        title.text = dh.title
    }

    override fun render(data: ReferralDH) {
        bindTitle(data)
        bindDescription(data)
        bindIcon(data)
    }

    /**
     * Only "description" and "background_url" are handled, and any other key is ignored. The title
     * is never rebound here, so a title change shows only after the full render.
     */
    override fun render(data: ReferralDH, payloads: Set<String>) {
        payloads.forEach {
            when (it) {
                "description" -> bindDescription(data)
                "background_url" -> bindIcon(data)
            }
        }
    }
}
