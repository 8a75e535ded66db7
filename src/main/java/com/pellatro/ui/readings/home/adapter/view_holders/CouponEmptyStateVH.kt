/*
 * Fills the empty-coupons card with a title, subtitle, button label and image from a
 * CouponsEmptyDH, and forwards button taps to an optional listener. A full render binds all four
 * parts. The payload render rebinds only the parts named by the keys it receives, so a diff that
 * changes just the button text touches only the button. Title has no payload key, so a title
 * change appears only through a full render.
 */
package com.pellatro.ui.readings.home.adapter.view_holders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.home.adapter.HomePageAdapter
import com.pellatro.ui.readings.home.adapter.data_holders.CouponsEmptyDH
import com.pellatro.util.extentions.loadUrl

class CouponEmptyStateVH(
    containerView: View,
    private val listener: HomePageAdapter.ICouponsEmptyStateClickListener? = null
) : DiffVH<CouponsEmptyDH>(containerView) {

    private val ivIcon by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivIcon) }
    private val title by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvTitle) }
    private val tvDescription by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvDescription) }
    private val btnAllAdvisors by lazy { itemView.findViewById<MaterialButton>(R.id.btnAllAdvisors) }

    init {
        // The listener is nullable and defaults to null, and with no listener a tap does nothing.
        btnAllAdvisors.setOnClickListener { listener?.onBrowseAdvisorsClicked() }
    }

    private fun bindButtonText(dh: CouponsEmptyDH) {
        btnAllAdvisors.text = dh.buttonText
        // Hides the button when the text is null or empty: for null, null?.isNotEmpty() gives
        // null, and null == true is false.
        btnAllAdvisors.isVisible = dh.buttonText?.isNotEmpty() == true
    }

    private fun bindSubTitle(dh: CouponsEmptyDH) {
        tvDescription.text = dh.subTitle
        tvDescription.isVisible = dh.subTitle?.isNotEmpty() == true
    }


    private fun bindImage(dh: CouponsEmptyDH) {
        ivIcon.loadUrl(dh.imageUrl)
    }

    private fun bindTitle(dh: CouponsEmptyDH) {
        title.text = dh.title
    }

    override fun render(data: CouponsEmptyDH) {
        bindTitle(data)
        bindSubTitle(data)
        bindButtonText(data)
        bindImage(data)
    }

    override fun render(data: CouponsEmptyDH, payloads: Set<String>) {
        payloads.forEach {
            // Unknown keys fall through with no effect, e.g. {"sub_title", "title"} rebinds only
            // the subtitle.
            when (it) {
                "btn_text" -> bindButtonText(data)
                "sub_title" -> bindSubTitle(data)
                "image_url" -> bindImage(data)
            }
        }
    }
}
