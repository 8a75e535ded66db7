/*
 * Binds an AdvisorMiniDH to an advisor card view. render with only the data runs every bind step,
 * while render with payloads reruns only the steps whose keys are listed, so a partial change
 * updates only the affected views. Each bind step sets both the content and the visibility of its
 * views, so a recycled view keeps nothing left over from a previous advisor. Views are looked up
 * lazily and cached, and a tap on the container reports the bound advisor's id through the
 * supplied click listener.
 */
package com.pellatro.ui.readings.home.adapter.horizontal.mini.view_holders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.home.adapter.horizontal.mini.AdvisorsMiniAdapter
import com.pellatro.ui.readings.home.adapter.horizontal.mini.data_holders.AdvisorMiniDH
import com.pellatro.util.DpPxConvertor
import com.pellatro.util.extentions.loadUrl
import com.pellatro.util.extentions.setStrikeSpannableText
import com.pellatro.views.StatusView

class AdvisorMiniVH(containerView: View, private val onClickListener: AdvisorsMiniAdapter.IClickListener) : DiffVH<AdvisorMiniDH>(containerView) {

    /**
     * Each lookup runs findViewById on first access and caches the result, so later binds skip the
     * view-tree search.
     */
    private val clContainer by lazy { itemView.findViewById<ConstraintLayout>(R.id.clContainer) }
    private val ivAvatar by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivAvatar) }
    private val tvName by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvName) }
    private val tvDiscount by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvDiscount) }
    private val tvReadingsValue by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvReadingsValue) }
    private val tvReadings by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvReadings) }
    private val tvChatPrice by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvChatPrice) }
    private val tvChatSalePrice by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvChatSalePrice) }
    private val svStatus by lazy { itemView.findViewById<StatusView>(R.id.svStatus) }
    private val ivPlayVideo by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivPlayVideo) }

    /**
     * Value returned by DpPxConvertor.dpToPx for 8, used as the radius of both top corners below.
     */
    val radius: Int = DpPxConvertor.dpToPx(8)

    // Only the top corners of the avatar are rounded
    private val requestOptions: RequestOptions =
        RequestOptions().transform(GranularRoundedCorners(radius.toFloat(), radius.toFloat(), 0f, 0f))

    init {
        // The lambda reads data at tap time, not at construction, so the id comes from whichever
        // item is bound when the tap happens.
        clContainer.setOnClickListener { onClickListener.openAdvisorDetails(data.id) }
    }

    private fun bindAvatar(dh: AdvisorMiniDH) {
        // The single RequestOptions instance is reused for every avatar this holder loads.
        ivAvatar.loadUrl(dh.avatarUrl, requestOptions)
    }

    private fun bindDiscount(dh: AdvisorMiniDH) {
        // Text is assigned even when empty, but null or "" hides the badge; for example, a
        // discount of "" leaves it GONE.
        tvDiscount.text = dh.discount
        tvDiscount.visibility =
            if (dh.discount.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    private fun bindVideoIcon(dh: AdvisorMiniDH) {
        ivPlayVideo.visibility =
            if (dh.hasVideo) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun bindName(dh: AdvisorMiniDH) {
        tvName.text = dh.name
    }

    private fun bindPrice(dh: AdvisorMiniDH) {
        // The regular price goes through the strike-span helper and is hidden when null or empty,
        // while the sale price beside it has no such check.
        tvChatPrice.setStrikeSpannableText(dh.price)
        tvChatPrice.visibility =
            if (dh.price.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    private fun bindReadingsCount(dh: AdvisorMiniDH) {
        // The value and its label share one condition, so they appear or vanish together; a
        // readingsCount of null hides both.
        tvReadingsValue.text = dh.readingsCount
        tvReadingsValue.visibility =
            if (dh.readingsCount.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        tvReadings.visibility =
            if (dh.readingsCount.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    private fun bindSalePrice(dh: AdvisorMiniDH) {
        // salePrice is non-null, so this view is never hidden here and always shows the given
        // text.
        tvChatSalePrice.text = dh.salePrice
    }

    private fun bindStatus(dh: AdvisorMiniDH) {
        // How each status looks is left entirely to StatusView.changeStatus.
        svStatus.changeStatus(dh.status)
    }

    override fun render(data: AdvisorMiniDH) {
        // Every binder runs on a full bind, so nothing from a previously bound item remains in any
        // view.
        bindAvatar(data)
        bindName(data)
        bindStatus(data)
        bindDiscount(data)
        bindReadingsCount(data)
        bindPrice(data)
        bindSalePrice(data)
        bindVideoIcon(data)
    }

    override fun render(data: AdvisorMiniDH, payloads: Set<String>) {
        // Each key selects one binder. Keys must match these strings exactly, including
        // "sale_price" and "has_video", and any other key is skipped without error. For example,
        // {"name", "price"} updates only tvName and tvChatPrice.
        payloads.forEach {
            when (it) {
                "avatar" -> bindAvatar(data)
                "name" -> bindName(data)
                "status" -> bindStatus(data)
                "discount" -> bindDiscount(data)
                "readingsCount" -> bindReadingsCount(data)
                "price" -> bindPrice(data)
                "sale_price" -> bindSalePrice(data)
                "has_video" -> bindVideoIcon(data)
            }
        }
    }
}
